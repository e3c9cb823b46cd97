/*
 * Downloads products and reports only whether the download succeeded, discarding the returned
 * data.
 */
package app.farms.sync

import app.product.sync.ProductSyncSource
import dk.ixnefen.core.model.DataResult

class SyncProductsChecker(val syncProductsRepository: ProductSyncSource) {
    suspend fun runSync(): Boolean {
        val result = syncProductsRepository.downloadProducts()
        return (result is DataResult.Success)
    }
}
