package dk.ixnefen.persistence.models

import java.util.Date

/**
 * File-Name: ScannedProduct.kt
 * Description: An already scanned product.
 *
 */
data class ScannedProduct(
    val id: Int = 0,
    val cachedProductId: Int,
    val prodId: Int,
    val offRegNo: String,
    val packageSize: Double,
    val eAN13Code: String,
    val productHashCode: Int,
    val scanDate: Date?,
    val colorOrderId: Int = 0
)
