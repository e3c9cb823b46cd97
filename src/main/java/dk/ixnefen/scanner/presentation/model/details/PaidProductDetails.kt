/*
 * Holds stock, quantity and registration details of a paid product; the nullable fields, such as
 * the names, registration dates, colorId and productGroup, may be absent.
 */
package dk.ixnefen.scanner.presentation.model.details

import java.util.Date

data class PaidProductDetails(
    val stockId: Int?,
    val stockName: String,
    val quantity: Double,
    val pesticideDbProductId: Int,
    val productName: String?,
    val offRegNo: String,
    val packageSize: Double,
    val registrarName: String?,
    val regFromDate: Date?,
    val regUntilDate: Date?,
    val colorId: Int?,
    val regUntilBanDate: Date?,
    val productGroup: String?,
    val unit: String?,
    val unitTypeCode: Int)
