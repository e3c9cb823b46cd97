package dk.ixnefen.profile.datasource.model

/**
 * The user's contact details, kept in the preferences and sent with a new product.
 */
data class UserProfile(
    val name: String,
    val email: String,
    val phone: String
)
