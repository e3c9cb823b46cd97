/*
 * Inflates the profile layout through data binding and gives the binding its lifecycle owner, the
 * Koin-provided view model and the fragment itself, so the layout's expressions can read view
 * model state and call back into this fragment.
 */
package dk.ixnefen.info.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileBinding
import ui.profile.ProfileViewModel
import app.ui.base.BaseFragment
import dk.ixnefen.kemitjekapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragment() {

    val viewModel: ProfileViewModel by viewModel<ProfileViewModel>()

    private lateinit var binding: ProfileBinding

    override fun releaseResources() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)

        binding.apply {
            // Using the view's lifecycle owner rather than the fragment's ties the bound values to
            // the view, which can be destroyed and recreated while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ProfileFragment.viewModel
            fragment = this@ProfileFragment
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
