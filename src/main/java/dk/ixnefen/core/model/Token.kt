/*
 * Holds access and refresh tokens with an expiry; every field has a default.
 */
package dk.ixnefen.core.model

data class Token(
        val accessToken: String = "",
        val refreshToken: String = "",
        val expiresIn: Long = 0L
)
