package app.sync

import app.product.sync.ProductSyncSource

class SyncChecker(
    val syncProductsRepository: ProductSyncSource
) {
    suspend fun isSyncNeeded(): Boolean {
        val lastSync = syncProductsRepository.getLastSyncTime()
        // Returns true only when the last sync is strictly more than MAX_SYNC_TIME ago; equal
        // gives false.
        return System.currentTimeMillis() - lastSync > MAX_SYNC_TIME
    }


    /**
     * 1000*60*60*24 = 86,400,000 fits in an Int, and the trailing 7L makes the product 604,800,000
     * a Long.
     */
    private companion object {
        // One week in milliseconds
        const val MAX_SYNC_TIME = 1000 * 60 * 60 * 24 * 7L
    }
}
