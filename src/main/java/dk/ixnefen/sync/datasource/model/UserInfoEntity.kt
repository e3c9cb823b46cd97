/*
 * Carries a device id and model for Gson under capitalised JSON keys, both defaulting to empty
 * strings.
 */
package dk.ixnefen.sync.datasource.model

import com.google.gson.annotations.SerializedName

data class UserInfoEntity(
    @SerializedName(value = "DeviceId")
    val deviceId: String = "",
    @SerializedName(value = "DeviceModel")
    val deviceModel: String = ""
)
