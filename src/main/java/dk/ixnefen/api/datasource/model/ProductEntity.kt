/*
 * Describes one product record decoded from JSON; each property is bound by @SerializedName to the
 * key of the same name, except eAN13Code, which reads "ean13Code".
 */
package dk.ixnefen.api.datasource.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property but productId is nullable, so any of them can still be null despite its default;
 * toProduct swaps null for a default only in offRegNo, eAN13Code and packageSize.
 */
data class ProductEntity(
    val productId: Int,
    @SerializedName("productName") val productName: String ?= "",
    @SerializedName("offRegNo") val offRegNo: String ?= "",
    @SerializedName("ean13Code") val eAN13Code: String ?= "",
    @SerializedName("packageSize") val packageSize: Double ?= 0.0,
    @SerializedName("registratorId") val registratorId: Int ?= 0,
    @SerializedName("registratorName") val registratorName: String ?= "",
    @SerializedName("registrationTypeId") val registrationTypeId: Int ?= 0,
    @SerializedName("registrationTypeName") val registrationTypeName: String ?= "",
    @SerializedName("regFromDate") val regFromDate: Date ?= null,
    @SerializedName("regUntilDate") val regUntilDate: Date ?= null,
    @SerializedName("colorId") val colorId: Int ?= 0,
    @SerializedName("colorCode") val colorCode: String ?= "",
    @SerializedName("regUntilBanDate") val regUntilBanDate: Date ?= null,
    @SerializedName("productGroup") val productGroup: String ?= "",
    @SerializedName("unit") val unit: String ?= "",
    @SerializedName("unitTypeCode") val unitTypeCode: Int ?= 0
)
