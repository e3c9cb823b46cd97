/*
 * Presents one AuthRepository by delegating token reads, session refresh and the login check to
 * the AuthLocalDataSource, and the current-user fetch to the CurrentUserSource; it holds no state
 * of its own.
 */
package app.auth.repository

import app.data.auth.AuthRepository
import app.data.auth.local.AuthLocalDataSource
import app.data.user.CurrentUserSource
import dk.ixnefen.api.datasource.model.TokenEntity
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.core.model.user.User

class AuthRepositoryImpl(
    private val userRepository: CurrentUserSource,
    private val tokenRepository: AuthLocalDataSource
) : AuthRepository {

    override fun getAccessToken(): String? = tokenRepository.getAccessToken()

    override fun getRefreshToken(): String? = tokenRepository.getRefreshToken()

    /**
     * The code is passed through unchanged; the delegate chooses between exchanging and
     * refreshing.
     */
    override suspend fun refreshSession(code: String?): DataResult<TokenEntity> = tokenRepository.refreshSession(code)

    override fun isLoggedIn(): Boolean = tokenRepository.isLoggedIn()

    override suspend fun getCurrentUser(): DataResult<User?> = userRepository.fetchCurrentUser()

}
