/*
 * Applies each sync state change to the InitialSyncFragment's binding. It turns ERROR into
 * NO_CONNECTION when the device is offline and navigates to the scanner on SUCCESS.
 */
package app.sync

import androidx.lifecycle.Observer
import app.dialog.util.fadeIn
import app.dialog.util.fadeOut
import app.dialog.util.isOnline
import dk.ixnefen.scanner.presentation.model.state.SyncState
import dk.ixnefen.scanner.presentation.sync.InitialSyncFragment

class SyncStateObserver<T> (private val fragment : InitialSyncFragment) : Observer<SyncState> {

    override fun onChanged(t: SyncState) {
        when (t) {
            SyncState.ERROR -> {
                // A null context counts as offline, so NO_CONNECTION is shown and the state
                // holder's container fades in; when online, it fades out.
                if (fragment.context?.isOnline() == true)
                    fragment.binding.setSyncState(SyncState.ERROR)
                        .also { fragment.binding.syncStateHolder.container.fadeOut(false) }
                else fragment.binding.setSyncState(SyncState.NO_CONNECTION).also {
                    fragment.binding.syncStateHolder.container.fadeIn(false)
                }
            }
            // SUCCESS navigates instead of updating the binding.
            SyncState.SUCCESS ->
                fragment.viewModelLazy.value.navToScanner()
            else -> fragment.binding.setSyncState(t)
        }
    }
}
