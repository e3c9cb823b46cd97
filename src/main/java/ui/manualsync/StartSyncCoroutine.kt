package ui.manualsync

import app.ui.base.ConsumableEvent

suspend fun ManualSyncViewModel.startSync() {
    isSyncing.set(true)

    syncResult.value = ConsumableEvent(manualSyncUseCase.runSync())
    // The shown date and product count follow the sync.
    loadLastSync()

    // Skipped when runSync throws; exceptionHandler then clears the flag.
    isSyncing.set(false)
}
