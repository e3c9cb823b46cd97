/*
 * Holds a new stock's name, product id, quantity and unit type code.
 */
package dk.ixnefen.scanner.domain.products.details.models

data class CreateStockEvent(
    val stockName: String,
    val productId: Int,
    val quantity: Double,
    val unitTypeCode: Int
)
