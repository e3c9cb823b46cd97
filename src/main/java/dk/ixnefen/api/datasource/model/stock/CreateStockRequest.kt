/*
 * Holds the stock name, product id, quantity and unit code used to create a stock.
 */
package dk.ixnefen.api.datasource.model.stock

data class CreateStockRequest(
    val stockName: String,
    val productId: Int,
    val quantity: Double,
    val unitTypeCode: Int
)
