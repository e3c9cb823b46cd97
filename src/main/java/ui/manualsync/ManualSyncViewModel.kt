/*
 * Holds manual sync state for data binding and LiveData observers. The sync and last-sync loading
 * run as extension functions that write isSyncing, syncResult and lastSync. When exceptionHandler
 * is placed in a coroutine's context, it turns an uncaught exception into a logged failure result.
 */
package ui.manualsync

import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.farms.sync.SyncProductsChecker
import app.ui.base.ConsumableEvent
import dk.ixnefen.sync.data.model.LastSyncData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ManualSyncViewModel(val manualSyncUseCase: SyncProductsChecker) : ViewModel() {

    val exceptionHandler: CoroutineExceptionHandler = ManualSyncExceptionHandler(this)

    private class ManualSyncExceptionHandler(private val viewModel: ManualSyncViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("Sync", "Caught $exception")
            // Cleared so an exception doesn't leave the syncing flag stuck at true.
            viewModel.isSyncing.set(false)
            viewModel.syncResult.value = ConsumableEvent(false)
        }
    }

    val syncResult: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    /**
     * Initial value until loadLastSync replaces it.
     */
    var lastSync: ObservableField<LastSyncData> = ObservableField(LastSyncData(0, ""))
    var isSyncing: ObservableBoolean = ObservableBoolean(false)

}
