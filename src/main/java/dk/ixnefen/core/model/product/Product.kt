/*
 * Immutable product record holding identifiers, package size, registration holder and type,
 * validity and ban dates, colour and unit; only five fields are non-null.
 */
package dk.ixnefen.core.model.product

import java.util.Date

/**
 * Generated equality compares all eighteen properties, so matching productId alone does not make
 * two instances equal.
 */
data class Product(
    val productId: Int,
    val productHashCode: Int,
    val productName: String?,
    val offRegNo: String,
    val eAN13Code: String,
    val packageSize: Double,
    val registratorId: Int?,
    val registratorName: String?,
    val registrationTypeId: Int?,
    val registrationTypeName: String?,
    val regFromDate: Date?,
    val regUntilDate: Date?,
    val colorId: Int?,
    val colorCode: String?,
    val regUntilBanDate: Date?,
    val productGroup: String?,
    val unit: String?,
    val unitTypeCode: Int?
)
