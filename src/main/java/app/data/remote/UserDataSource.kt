/*
 * A remote, parameterless lookup of the signed-in user as an API-level UserEntity.
 */
package app.data.remote

import dk.ixnefen.api.datasource.model.user.UserEntity
import dk.ixnefen.core.model.DataResult

interface UserDataSource {
    /**
     * Suspending call; the user entity arrives wrapped in a DataResult.
     */
    suspend fun getCurrentUser(): DataResult<UserEntity>
}
