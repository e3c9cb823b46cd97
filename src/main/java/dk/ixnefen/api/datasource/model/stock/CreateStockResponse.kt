/*
 * Holds only a success flag as the result of creating a stock.
 */
package dk.ixnefen.api.datasource.model.stock

data class CreateStockResponse(
    val success: Boolean
)
