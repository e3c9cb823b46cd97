/*
 * The session contract. The login state and token reads are synchronous. Refreshing and fetching
 * the user suspend, and they report success or failure through DataResult rather than by throwing.
 */
package app.data.auth

import dk.ixnefen.api.datasource.model.TokenEntity
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.core.model.user.User

interface AuthRepository {
    fun isLoggedIn(): Boolean

    fun getRefreshToken(): String?

    fun getAccessToken(): String?

    suspend fun refreshSession(code: String?): DataResult<TokenEntity>

    /**
     * Yields the domain User, whereas UserDataSource hands back a UserEntity.
     */
    suspend fun getCurrentUser(): DataResult<User?>
}
