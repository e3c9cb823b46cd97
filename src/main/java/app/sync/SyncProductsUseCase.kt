/*
 * Downloads products through the sync source and discards the payload. Success becomes
 * Success(true); any other result is cast to Error and re-wrapped with the same exception.
 */
package app.sync

import app.product.sync.ProductSyncSource
import dk.ixnefen.core.model.DataResult

class SyncProductsUseCase(
    val syncProductsRepository: ProductSyncSource
) {

    suspend fun syncProducts(): DataResult<Boolean> {
        return when (val result = syncProductsRepository.downloadProducts()) {
            is DataResult.Success -> DataResult.Success(true)
            else -> DataResult.Error((result as DataResult.Error).exception)
        }
    }
}
