/*
 * The persistence contract over cached products and the scan history. It covers the finders by
 * EAN-13 code and by name, inserts, the two methods that return the stored row, scan counting and
 * deletion. It also reads UsersScan either once or as an observed Flow.
 */
package app.data.products

import androidx.sqlite.db.SupportSQLiteQuery
import dk.ixnefen.persistence.models.CachedProduct
import dk.ixnefen.persistence.models.ScannedProduct
import dk.ixnefen.persistence.models.UsersScan
import kotlinx.coroutines.flow.Flow

/**
 * Each suspend method returns its real result type, for example a List of CachedProduct for the
 * finders.
 */
interface ProductScanDao {
    suspend fun deleteByProductIds(scanIds: List<Long>)

    suspend fun insertProducts(products: List<CachedProduct>)

    suspend fun findProductsByEan13Code(ean13Code: String?): List<CachedProduct>

    suspend fun findProductsByName(name: String?): List<CachedProduct>

    suspend fun insertScannedProduct(product: ScannedProduct)

    /**
     * The result type is a single CachedProduct, unlike the finders above, which return lists.
     */
    suspend fun getOrCreateProduct(productId: Int, offRegNo: String?, packageSize: Double, ean13Code: String?): CachedProduct

    /**
     * Returns the scan as a UsersScan, which joins the scan with its cached product, so it can go
     * straight into history lists.
     */
    suspend fun addUsersScan(productId: Int, offRegNo: String?, packageSize: Double, ean13Code: String?): UsersScan

    /**
     * The caller supplies the whole SQL, so its result columns must map onto the fields of
     * UsersScan.
     */
    suspend fun getUsersScans(query: SupportSQLiteQuery): List<UsersScan>

    /**
     * Not a suspend function; the returned Flow runs the query only when it is collected.
     */
    fun observeUsersScans(query: SupportSQLiteQuery): Flow<List<UsersScan>>

    suspend fun countScans(): Int

    suspend fun deleteScannedProduct(product: ScannedProduct)
}
