/*
 * Fetches the current user from the Kemitjek API and returns it as a DataResult to UserDataSource
 * callers.
 */
package app.auth.datasource.remote

import app.data.remote.UserDataSource
import dk.ixnefen.api.datasource.model.user.UserEntity
import dk.ixnefen.api.network.kemitjek.KemitjekApi
import dk.ixnefen.api.network.response.ResponseHandler
import dk.ixnefen.core.model.DataResult

internal class UserRemoteDataSource(
    private val kemitjekApi: KemitjekApi
) : UserDataSource {
    override suspend fun getCurrentUser(): DataResult<UserEntity> =
        ResponseHandler.handleResponse {
            // The call runs inside the handler's lambda, so ResponseHandler turns its outcome into
            // the DataResult.
            kemitjekApi.getCurrentUser()
        }
}
