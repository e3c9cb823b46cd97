package app.farm.selection.sync

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.SyncChecker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Downloads the product catalogue again when the last sync is older than SyncChecker allows.
 */
class AutoSyncViewModel(private val syncChecker: SyncChecker) : ViewModel() {

    private val exceptionHandler = CoroutineExceptionHandler { _, e -> Log.e("AutoSyncViewModel", "auto sync failed", e) }

    fun autoSync() {
        viewModelScope.launch(exceptionHandler) {
            if (syncChecker.isSyncNeeded()) {
                syncChecker.syncProductsRepository.downloadProducts()
            }
        }
    }
}
