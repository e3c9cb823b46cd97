/*
 * Cache access for the scanner's lookups and for saving a scan. The list elements are nullable, so
 * callers must skip null entries.
 */
package app.data.cache

import dk.ixnefen.persistence.models.CachedProduct
import dk.ixnefen.persistence.models.ScannedProduct

interface ProductCacheDao {
    /**
     * Name and number lookups both return lists, because one query can match several cached
     * products.
     */
    suspend fun findByName(name: String?): List<CachedProduct?>

    suspend fun findByNumber(number: String): List<CachedProduct?>

    suspend fun saveScannedProduct(scannedProduct: ScannedProduct?)
}
