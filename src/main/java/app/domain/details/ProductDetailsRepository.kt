package app.domain.details

import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import kotlinx.coroutines.flow.Flow

/**
 * Repository for managing product details.
 */
interface ProductDetailsRepository {
    /**
     * Save product details to repository.
     */
    suspend fun saveProductDetails(productDetails: ProductDetails)

    /**
     * Observe all product details from repository.
     */
    suspend fun getAllProductDetails(): Flow<List<ProductDetails>>

    /**
     * Insert product details into repository.
     *
     * @param id Product ID
     * @param productName Product name
     * @param price Product price
     * @param qrCode Product QR code
     * @return Inserted product details
     */
    suspend fun insertProductDetails(id: Int, productName: String, price: Double, qrCode: String): ProductDetails?
}
