package app.product.details

import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.details.PaidProductDetails
import dk.ixnefen.scanner.presentation.model.state.NetworkActionState
import kotlinx.coroutines.flow.Flow

/**
 * Repository for paid products.
 */
interface PaidProductRepository {
    /**
     * Execute a purchase transaction.
     *
     * @param code Purchase code
     * @param productId Product ID
     * @param price Product price
     * @param quantity Purchase quantity
     * @return Network action state
     */
    suspend fun createStock(code: String, productId: Int, price: Double, quantity: Int): NetworkActionState

    /**
     * Fetch paid product state by ID.
     *
     * @param id Paid product ID
     * @return Network action state
     */
    suspend fun deleteStock(id: Int): NetworkActionState

    /**
     * Create a new paid product.
     *
     * @param farmId Farm ID
     * @param productName Product name
     * @param price Product price
     * @param qrCode Product QR code
     * @return Created product details
     */
    suspend fun createPaidProduct(farmId: Int, productName: String, price: Double, qrCode: String): PaidProductDetails?

    /**
     * Update paid product price.
     *
     * @param paidProductId Paid product ID
     * @param price New price
     * @return Network action state
     */
    suspend fun updateStock(paidProductId: Int, price: Double): NetworkActionState

    /**
     * Observe paid products.
     *
     * @return Flow of paid product details list
     */
    suspend fun observePaidProductDetails(): Flow<List<PaidProductDetails>>

    /**
     * Get product filter.
     *
     * @return Product filter
     */
    fun getFilter(): ProductFilter
}
