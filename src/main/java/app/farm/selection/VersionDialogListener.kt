/*
 * On any dialog button, since which is not checked, removes the preference whose key is the
 * new_features_version_number string, reaching the preference manager through the fragment's view
 * model.
 */
package app.farm.selection

import android.content.DialogInterface
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.kemitjekapp.presentation.MainFragment

/**
 * OK on the new-features dialog: remembers that this version's features were shown, so MainFragment
 * does not offer the dialog again for it.
 */
class VersionDialogListener(private val fragment: MainFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.featureInfoRepository.preferenceManager
            .removeKey(fragment.getString(R.string.new_features_version_number))
    }
}
