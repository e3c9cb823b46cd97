/*
 * Token response model whose snake_case JSON keys are mapped by @SerializedName onto camelCase
 * properties.
 */
package dk.ixnefen.api.datasource.model

import com.google.gson.annotations.SerializedName

data class TokenEntity(
    @SerializedName("access_token") val accessToken: String = "",
    @SerializedName("refresh_token") val refreshToken: String = "",
    @SerializedName("expires_in") val expiresIn: Long = 0)
