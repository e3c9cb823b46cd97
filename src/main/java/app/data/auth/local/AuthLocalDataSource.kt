/*
 * The local session store: a synchronous login check and token reads, plus a suspending refresh
 * that takes an optional code.
 */
package app.data.auth.local

import dk.ixnefen.api.datasource.model.TokenEntity
import dk.ixnefen.core.model.DataResult

/**
 * Mirrors AuthRepository's session methods but has no getCurrentUser.
 */
interface AuthLocalDataSource {
    fun isLoggedIn(): Boolean

    fun getRefreshToken(): String?

    fun getAccessToken(): String?

    suspend fun refreshSession(code: String?): DataResult<TokenEntity>
}
