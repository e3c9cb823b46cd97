/*
 * Shows the manual sync screen. onCreateView inflates the layout through data binding and binds
 * the Koin-provided view model. Once the view exists, onViewCreated attaches an observer to the
 * view model's sync result and starts loading the last sync. The observer is tied to the view's
 * lifecycle and the load to the view model's scope, so the load can outlive a recreated view while
 * results only reach a view that is alive.
 */
package dk.ixnefen.info.presentation.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.databinding.InfoItemBinding
import ui.manualsync.ManualSyncViewModel
import ui.manualsync.SyncResultObserver
import ui.manualsync.loadLastSync
import app.ui.base.BaseFragment
import dk.ixnefen.kemitjekapp.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManualSyncFragment : BaseFragment() {
    lateinit var binding: InfoItemBinding
    private val viewModel: ManualSyncViewModel by viewModel<ManualSyncViewModel>()
    companion object {
        internal const val DEFAULT_STATE = 0
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manual_sync, container, false)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ManualSyncFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, so the observation ends with the view, and each
        // newly created view registers its own observer.
        viewModel.syncResult.observe(viewLifecycleOwner, SyncResultObserver(this))

        // Runs in the view model's scope on the view model's own dispatcher
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            // Runs on every onViewCreated, so coming back to this screen loads the last sync
            // again. Uncaught failures go to the view model's exceptionHandler passed to launch.
            viewModel.loadLastSync()
        }
    }

    override fun releaseResources() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
