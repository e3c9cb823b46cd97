package app.auth.repository

import app.data.auth.local.AuthLocalDataSource
import app.data.remote.TokenDataSource
import app.storage.TokenStore
import dk.ixnefen.api.datasource.model.TokenEntity
import dk.ixnefen.api.datasource.model.toToken
import dk.ixnefen.core.model.DataResult
import java.util.Calendar

class TokenRepositoryImpl(
    private val tokenCacheDataSource: TokenStore,
    private val tokenRemoteDataSource: TokenDataSource
) : AuthLocalDataSource {
    override fun getAccessToken(): String? = tokenCacheDataSource.getTokenValue()

    override fun getRefreshToken(): String? = tokenCacheDataSource.getTokenType()

    /**
     * A null or empty code both take the refresh path, which sends the cached token value.
     */
    override suspend fun refreshSession(code: String?): DataResult<TokenEntity> {
        // With an authorization code it is exchanged; otherwise the cached token is refreshed.
        val tokenResponse = if (code.isNullOrEmpty().not()) tokenRemoteDataSource.login(code)
        else tokenRemoteDataSource.refresh(tokenCacheDataSource.getTokenValue())

        // Only a successful response replaces the stored token; on failure the previous token and
        // expiry stay and the error is returned unchanged.
        if (tokenResponse is DataResult.Success) {
            tokenCacheDataSource.saveToken(tokenResponse.data.toToken())
        }
        return tokenResponse
    }

    // Valid while at least ten minutes remain before the stored expiry time.
    override fun isLoggedIn() = (tokenCacheDataSource.getExpiresAt() - Calendar.getInstance().timeInMillis) >= 10 * 60 * 1000
}
