/*
 * Shows the initial sync screen. It inflates a data-bound layout that starts in the syncing state
 * and passes the view model's sync state to an observer tied to the view lifecycle. It also
 * registers itself as the holder's action handler, so the retry action restarts the sync. A sync
 * starts again on every resume.
 */
package dk.ixnefen.scanner.presentation.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.base.ActionCallback
import app.ui.base.BaseFragment
import app.ScannerNavigator
import app.databinding.SyncStateBaseBinding
import app.sync.InitialSyncViewModel
import app.sync.SyncStateObserver
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.state.SyncState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dialog.util.fadeOut

class InitialSyncFragment : BaseFragment(), ActionCallback {
    val presenter: InitialSyncViewModel by viewModel()

    val viewModelLazy: Lazy<ScannerNavigator> = inject()
    private val appInfo: ScannerNavigator by viewModelLazy

    /**
     * Assigned in onCreateView. onViewCreated and onAction read it, so they depend on onCreateView
     * having run first.
     */
    lateinit var binding: SyncStateBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_sync,
                container,
                false
            )

        binding.apply {
            // Shows the syncing state before the view model emits any value.
            syncState = SyncState.SYNCING
            // Lets the binding observe LiveData for as long as the view lives, so layout updates
            // stop when the view is destroyed.
            setLifecycleOwner(viewLifecycleOwner)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(view.findViewById(dk.ixnefen.kemitjekapp.R.id.toolbar))
        // Observing with viewLifecycleOwner ties the observer to the current view, so a recreated
        // view does not pile up observers.
        presenter.syncState.observe(viewLifecycleOwner, SyncStateObserver<SyncState>(this))

        binding.apply {
            syncStateHolder.apply {
                // Passes this fragment as the holder's handler; onAction is its ActionCallback
                // method.
                setHandler(this@InitialSyncFragment)
            }
        }
    }

    // Retry: hide the retry view and start the sync again
    override fun onAction() {
        binding.syncStateHolder.container.fadeOut(false)
        presenter.startSync()
    }

    override fun onResume() {
        super.onResume()
        // Starts a sync each time the fragment resumes, which covers the first display and every
        // return to the foreground.
        presenter.startSync()
    }
}
