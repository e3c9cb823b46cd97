/*
 * Fetches the current user from the remote source, converts it to the domain User and caches it
 * locally only when its consent list is non-empty; every error result is passed back unchanged.
 */
package app.auth.repository

import app.data.remote.UserDataSource
import app.data.user.CurrentUserSource
import app.storage.UserPersister
import dk.ixnefen.api.datasource.model.user.toUser
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.core.model.user.User

class UserRepositoryImpl(
    private val userCacheDataSource: UserPersister,
    private val userRemoteDataSource: UserDataSource
) : CurrentUserSource {

    override suspend fun fetchCurrentUser(): DataResult<User?> {
        return when (val result = userRemoteDataSource.getCurrentUser()) {
            is DataResult.Success -> {
                val user = result.data.toUser()
                // A user with an empty consent list is still returned as Success but is not
                // written to the cache.
                if (user.consentList.isNotEmpty())
                    userCacheDataSource.persistUser(user)
                DataResult.Success(user)
            }

            is DataResult.Error -> result
            is DataResult.AccessFarmError -> result
            is DataResult.NoProduceNormError -> result
        }
    }
}
