/*
 * Describes a new-product submission for Gson. Each property maps to the capitalised JSON key
 * named in its SerializedName; the device fields default to empty strings and the rest default to
 * null.
 */
package dk.ixnefen.sync.datasource.model

import com.google.gson.annotations.SerializedName

data class NewProductEntity(
    @SerializedName(value = "DeviceId")
    val deviceId: String = "",
    @SerializedName(value = "DeviceModel")
    val deviceModel: String = "",
    @SerializedName(value = "EAN13Code")
    val eAN13Code: String? = null,
    @SerializedName(value = "UserEmail")
    val userEmail: String? = null,
    @SerializedName(value = "UserMobileNumber")
    val userMobileNumber: String? = null,
    @SerializedName(value = "UserName")
    val userName: String? = null,
    @SerializedName(value = "PhotoBytes")
    val photoBytes: String? = null
)
