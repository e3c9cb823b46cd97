/*
 * Product sync contract: a suspending download of product entities, suspending reads of the last
 * sync data and time, and isSyncRequired.
 */
package app.product.sync

import dk.ixnefen.api.datasource.model.ProductEntity
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.sync.data.model.LastSyncData

interface ProductSyncSource {
    suspend fun downloadProducts(): DataResult<List<ProductEntity>>

    suspend fun getLastSyncData(): LastSyncData

    suspend fun getLastSyncTime(): Long

    /**
     * The only call here that does not suspend, so it needs no coroutine.
     */
    fun isSyncRequired(): Boolean
}
