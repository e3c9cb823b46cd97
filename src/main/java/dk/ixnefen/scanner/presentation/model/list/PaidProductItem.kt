/*
 * Holds one stock line's fields as an immutable data class; UiProductItem.PaidItem turns its
 * stockId into a row id.
 */
package dk.ixnefen.scanner.presentation.model.list

data class PaidProductItem(
    val stockId: Int,
    val quantity: Double,
    val productName: String? = "",
    val colorId: Int = 0,
    val registrarName: String? = "",
    val productGroup: String?,
    val unit: String?,
    val productId: Int
)
