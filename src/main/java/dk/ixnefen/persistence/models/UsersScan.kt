package dk.ixnefen.persistence.models

import java.util.Date

/**
 * File-Name: UsersScan.kt
 * Description: Combined "user has scanned this product" and product/registration data
 *
 */
data class UsersScan (
    val cachedProductId : Int,
    val scannedProductId : Int,
    val productId : Int,
    val productName: String? = "",
    val registrationTypeName: String? = "",
    val offRegNo: String,
    val colorId: Int? = 0,
    val packageSize: Double,
    val scanDate : Date?,
    val eAN13Code : String,
    val productHashCode : Int,
    val registrarName : String? = "",
    val regUntilDate : Date? = null,
    val regUntilBanDate : Date? = null,
    val regFromDate : Date? = null,
    val productGroup : String? = "",
    val unit : String? = "")
