/*
 * Holds one scanned product's fields as an immutable data class; name, registration type,
 * registrar and color default when left out.
 */
package dk.ixnefen.scanner.presentation.model.list

import java.util.Date

data class ProductItem(
    val cachedProductId: Int,
    val scannedProductId: Int,
    val productId: Int,
    val productName: String? = "",
    val registrationTypeName: String? = "",
    val offRegNo: String,
    val colorId: Int? = 0,
    val packageSize: Double,
    val scanDate: Date,
    val eAN13Code: String,
    val productHashCode: Int,
    val registrarName: String? = "",
    val productGroup: String?,
    val unit: String?
)
