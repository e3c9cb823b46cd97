package app.data.remote

import dk.ixnefen.api.datasource.model.TokenEntity
import dk.ixnefen.core.model.DataResult

interface TokenDataSource {
    /**
     * Unlike login and register, loadToken returns directly and takes no continuation.
     */
    fun loadToken(id: String): TokenEntity?

    suspend fun login(userName: String?): DataResult<TokenEntity>

    suspend fun register(userName: String?): DataResult<TokenEntity>
}
