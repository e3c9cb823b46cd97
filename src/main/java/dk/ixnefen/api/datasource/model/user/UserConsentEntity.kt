package dk.ixnefen.api.datasource.model.user

/**
 * Model class to map API consent list
 */
data class UserConsentEntity(
    val username: String = "",
    val displayName: String? = "",
    val statusId: Int,
    val decisionUrl:String?
)
