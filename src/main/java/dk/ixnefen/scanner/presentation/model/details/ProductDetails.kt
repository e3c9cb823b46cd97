/*
 * Carries one product's registration, dates, packaging and barcode for presentation; data class
 * equality covers every field.
 */
package dk.ixnefen.scanner.presentation.model.details

import java.util.Date

data class ProductDetails(
    val productHashCode: Int,

    val cachedProductId: Int,
    val scannedProductId: Int,
    val productId: Int,
    val productName: String?,
    val registrationTypeName: String?,
    val offRegNo: String,
    val registrarName: String?,
    val regFromDate: Date?,
    val regUntilDate: Date?,
    val colorId: Int?,
    val packageSize: Double,
    val regUntilBanDate: Date?,
    val eAN13Code: String,
    val productGroup: String?,
    val unit: String?
)
