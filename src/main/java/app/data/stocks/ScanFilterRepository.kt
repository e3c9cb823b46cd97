/*
 * Scan-history access by a nullable ProductFilter, plus bulk deletion by id. CoreModules binds it
 * to ScanCacheDataSource.
 */
package app.data.stocks

import dk.ixnefen.persistence.models.UsersScan
import dk.ixnefen.scanner.presentation.model.ProductFilter
import kotlinx.coroutines.flow.Flow

interface ScanFilterRepository {
    /**
     * Scans are deleted by Long ids. getScans returns the filtered list once, while observeScans
     * returns it wrapped in a Flow.
     */
    suspend fun deleteScans(list: List<Long>?)

    /**
     * The list elements are nullable, so callers must skip null entries.
     */
    suspend fun getScans(productFilter: ProductFilter?): List<UsersScan?>

    suspend fun observeScans(productFilter: ProductFilter?): Flow<List<UsersScan>>
}
