/*
 * Runs the first product sync and exposes its progress as a SyncState in syncState. startSync
 * either reports SUCCESS at once or launches the sync in viewModelScope. There, a Success result
 * gives SUCCESS, and anything else, including a thrown exception caught by the handler, gives
 * ERROR.
 */
package app.sync

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.scanner.presentation.model.state.SyncState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class InitialSyncViewModel(private val initialSyncProductsUseCase: SyncProductsUseCase) :
    ViewModel() {

    /**
     * Built with CoroutineExceptionHandler's key, so the coroutine context treats it as the
     * exception handler of the launched sync.
     */
    private val exceptionHandler = SyncExceptionHandler(CoroutineExceptionHandler)

    var syncState = MutableLiveData(SyncState.SYNCING)

    fun startSync() {
        if (initialSyncProductsUseCase.syncProductsRepository.isSyncRequired())
            syncState.value = SyncState.SUCCESS
        else
            viewModelScope.launch(
                    exceptionHandler
            ) {
                syncState.value = SyncState.SYNCING
                when (initialSyncProductsUseCase.syncProducts()) {
                    is DataResult.Success -> syncState.value = SyncState.SUCCESS
                    else -> syncState.value = SyncState.ERROR
                }
            }
    }


    /**
     * Catch all exception handler
     */
    private inner class SyncExceptionHandler(key: CoroutineContext.Key<*>)
        : AbstractCoroutineContextElement
    (key), CoroutineExceptionHandler {
        // A thrown exception ends the sync in ERROR, so the retry is offered.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("Sync", "Caught $exception")
            // Uses postValue rather than value, because the handler may run off the main thread.
            syncState.postValue(SyncState.ERROR)
        }
    }

}
