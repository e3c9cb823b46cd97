/*
 * Names a stock by its id and carries a quantity for it.
 */
package dk.ixnefen.api.datasource.model.stock

data class UpdateStockRequest(
    val stockId: Int,
    val quantity: Double
)
