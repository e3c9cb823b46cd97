/*
 * Shows the screen for a user without a subscription. It inflates the layout and passes this
 * fragment to the binding. Once the view exists, it installs the toolbar as the activity's action
 * bar with the app name as its title. It then observes the logout result with a
 * NoSubscriptionObserver that receives this fragment.
 */
package dk.ixnefen.login.presentation.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.login.binding.NoSubscriptionBinding
import app.login.subscribe.NoSubscriptionObserver
import app.login.subscribe.LogOutViewModel
import app.ui.base.BaseFragment
import dk.ixnefen.kemitjekapp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NoSubscriptionFragment : BaseFragment() {

    private lateinit var binding: NoSubscriptionBinding
    /**
     * Created lazily without locking on first access; public so code outside the class can reach
     * it.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LogOutViewModel>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_no_subscription, container, false)
        // Layout expressions get this fragment as their variable.
        binding.setFragment(this)
        return binding.root
    }

    override fun releaseResources() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(dk.ixnefen.kemitjekapp.R.id.toolbar))
        // The title is set after setSupportActionBar on the same toolbar view.
        val toolbar: Toolbar = requireView().findViewById(dk.ixnefen.kemitjekapp.R.id.toolbar)!!
        toolbar.title = getString(R.string.app_name)
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
        viewModel.logOutResult.observe(getViewLifecycleOwner(),
            NoSubscriptionObserver(this))
    }
}
