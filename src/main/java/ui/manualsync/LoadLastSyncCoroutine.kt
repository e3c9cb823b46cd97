/*
 * Copies the repository's last sync data into the observable lastSync.
 */
package ui.manualsync

suspend fun ManualSyncViewModel.loadLastSync() {
    lastSync.set(manualSyncUseCase.syncProductsRepository.getLastSyncData())
}
