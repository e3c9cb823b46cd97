/*
 * A storage contract for cached products and the user's scans. Both inserts take the same product
 * fields and return the stored row, while loadScans yields a flow of scans for the given
 * ProductFilter.
 */
package app.data.products

import dk.ixnefen.persistence.models.CachedProduct
import dk.ixnefen.persistence.models.UsersScan
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import kotlinx.coroutines.flow.Flow

/**
 * These are Kotlin suspend functions.
 */
interface ProductRepository {
    /**
     * offRegNo is non-null here, although ProductScanDao accepts null for the same field.
     */
    suspend fun insertCachedProduct(productId: Int, offRegNo: String, packageSize: Double, ean13Code: String?): CachedProduct

    suspend fun insertUsersScan(productId: Int, offRegNo: String, packageSize: Double, ean13Code: String?): UsersScan

    /**
     * It suspends before handing back the Flow, so it must be called from a coroutine even though
     * collecting happens later.
     */
    suspend fun loadScans(productFilter: ProductFilter): Flow<List<UsersScan>>

    suspend fun saveDetails(productDetails: ProductDetails)
}
