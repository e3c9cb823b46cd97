/*
 * Shows the info screen and reacts to log-out results: the layout gets this fragment as its
 * binding variable, and once the view exists an InfoNavigationObserver built on this fragment
 * observes the view model's logOutResult.
 */
package dk.ixnefen.info.presentation.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.InfoFragmentBinding
import app.info.InfoNavigationObserver
import app.info.LogOutViewModel
import app.navigation.ActivityNavigator
import dk.ixnefen.kemitjekapp.R
import app.ui.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoFragment : BaseFragment() {

    private lateinit var binding: InfoFragmentBinding
    val navigator by inject<ActivityNavigator>()
    val viewModel: LogOutViewModel  by viewModel()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false)
        binding.fragment = this@InfoFragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so a
        // rebuilt view does not stack a second observer.
        viewModel.logOutResult.observe(viewLifecycleOwner, InfoNavigationObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseResources() = Unit
}
