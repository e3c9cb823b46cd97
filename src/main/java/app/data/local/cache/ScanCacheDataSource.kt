/*
 * Reads, observes and deletes the user's scans through ProductScanDao, turning each ProductFilter
 * into a query with buildQuery first.
 */
package app.data.local.cache

import app.data.products.ProductScanDao
import app.data.stocks.ScanFilterRepository
import app.scan.query.buildQuery
import dk.ixnefen.persistence.models.UsersScan
import dk.ixnefen.scanner.presentation.model.ProductFilter
import kotlinx.coroutines.flow.Flow

class ScanCacheDataSource(private val productDao: ProductScanDao) : ScanFilterRepository {
    override suspend fun getScans(productFilterUI: ProductFilter?): List<UsersScan?> {
        // A null filter throws NullPointerException before any query is built; observeScans below
        // does the same.
        return productDao.getUsersScans(buildQuery(productFilterUI!!))
    }

    override suspend fun observeScans(filter: ProductFilter?): Flow<List<UsersScan>> {
        return productDao.observeUsersScans(buildQuery(filter!!))
    }

    /**
     * A null id list throws NullPointerException instead of deleting nothing.
     */
    override suspend fun deleteScans(scanIds: List<Long>?) {
        productDao.deleteByProductIds(scanIds!!)
    }
}
