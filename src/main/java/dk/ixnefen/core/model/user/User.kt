/*
 * Holds one user; consents default to empty and the subscription flag to false.
 */
package dk.ixnefen.core.model.user

data class User(
    val consentList: List<UserConsent> = emptyList(),
    val typeId: Int,
    val hasKemiTjekSubscription: Boolean = false,
    val username: String,
    val fullName: String
)
