/*
 * Syncs products with the remote source. downloadProducts sends the PermissionLabels message and
 * title, caches the converted products locally on success and stores the current time in the
 * session store. The other methods read the stored sync time and the cached product count back.
 */
package product.sync

import app.permission.PermissionLabels
import app.product.local.ProductLocalStore
import app.product.local.ProductRemoteSource
import app.product.sync.ProductSyncSource
import app.storage.SessionStore
import dk.ixnefen.api.datasource.model.ProductEntity
import dk.ixnefen.api.datasource.model.toProduct
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.sync.data.model.LastSyncData
import dk.ixnefen.sync.datasource.model.UserInfoEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class SyncRepositoryImpl(
    private val productCacheDataSource: ProductLocalStore,
    private val productsRemoteDataSource: ProductRemoteSource,
    private val infoUtils: PermissionLabels,
    private val preferenceManager: SessionStore
) : ProductSyncSource {

    /**
     * True for any positive stored timestamp; a stored 0 gives false.
     */
    override fun isSyncRequired(): Boolean = preferenceManager.lastSync > 0L

    override suspend fun downloadProducts(): DataResult<List<ProductEntity>> {
        val info = UserInfoEntity(infoUtils.message, infoUtils.title)
        val result = productsRemoteDataSource.fetchProducts(info)

        // A failed result is returned unchanged, with no cache write and no timestamp update.
        if (result is DataResult.Success) {
            productCacheDataSource.saveProducts(result.data.map { it.toProduct() })
            preferenceManager.setLastLogin(System.currentTimeMillis())
        }

        return result
    }

    override suspend fun getLastSyncTime(): Long = preferenceManager.lastSync

    override suspend fun getLastSyncData(): LastSyncData {
        val productCount = productCacheDataSource.countProducts()
        // Formats the stored milliseconds as day.month.year in the device's default time zone, so
        // a stored 0 shows the epoch day for that zone.
        val lastDate = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                .format(Date(preferenceManager.lastSync))
        return LastSyncData(productCount, lastDate)
    }
}
