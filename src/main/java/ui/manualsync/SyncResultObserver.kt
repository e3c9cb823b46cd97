/*
 * Shows a snackbar on the fragment's root view for each sync outcome not yet handled: success text
 * for true, otherwise an error or no-internet message.
 */
package ui.manualsync

import androidx.lifecycle.Observer
import app.dialog.util.isOnline
import app.dialog.util.showSnackBar
import app.ui.base.ConsumableEvent
import dk.ixnefen.info.presentation.update.ManualSyncFragment
import dk.ixnefen.kemitjekapp.R

class SyncResultObserver(private val fragment: ManualSyncFragment) : Observer<ConsumableEvent<Boolean>> {
    override fun onChanged(t: ConsumableEvent<Boolean>) {
        t.getContentIfNotHandled()?.let {
            if (it) {
                fragment.binding.root.showSnackBar(R.string.state_success)
            } else {
                // A null context or any non-true isOnline result picks no_internet.
                val resId = if (fragment.context?.isOnline() == true) R.string.error else R.string.no_internet
                fragment.binding.root.showSnackBar(resId)
            }
        }
    }
}
