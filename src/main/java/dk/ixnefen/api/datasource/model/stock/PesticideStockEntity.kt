/*
 * One stock item with quantity and unit code; its product id and unit text may be null.
 */
package dk.ixnefen.api.datasource.model.stock

data class PesticideStockEntity(
    val stockId: Int,
    val name: String,
    val quantity: Double,
    val pesticideDbProductId: Int?,
    val unitTypeCode: Int,
    val unitText: String?
)
