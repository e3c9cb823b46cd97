package dk.ixnefen.api.datasource.model.user

/**
 * Model class to map data as received by the online ServiceAPI
 */
data class UserEntity(
    val username: String?,
    val fullName: String?,
    val consentList: List<UserConsentEntity> = emptyList(),
    val typeId: Int,
    val hasKemiTjekSubscription: Boolean = false
)
