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
    suspend fun insertCachedProduct(i: Int, str: String, d: Double, str2: String?): CachedProduct

    suspend fun insertUsersScan(i: Int, str: String, d: Double, str2: String?): UsersScan

    suspend fun loadScans(productFilter: ProductFilter): Flow<List<UsersScan>>

    suspend fun saveDetails(productDetails: ProductDetails)
}
