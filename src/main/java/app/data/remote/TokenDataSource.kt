/*
 * A token source: login exchanges an optional code, and refresh an optional token, each for a
 * TokenEntity in DataResult.
 */
package app.data.remote

import dk.ixnefen.api.datasource.model.TokenEntity
import dk.ixnefen.core.model.DataResult

interface TokenDataSource {
    /**
     * Unlike login and refresh, loadToken returns directly and takes no continuation.
     */
    fun loadToken(token: String): TokenEntity?

    suspend fun login(code: String?): DataResult<TokenEntity>

    suspend fun refresh(token: String?): DataResult<TokenEntity>
}
