/*
 * Device identity values, each defaulting to an empty string when omitted.
 */
package dk.ixnefen.core.model.user

data class UserInfo(
    val androidId: String = "",
    val deviceId: String = "",
    val deviceModel: String = ""
)
