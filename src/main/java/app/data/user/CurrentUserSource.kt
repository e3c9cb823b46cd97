/*
 * A single suspending fetch of the signed-in user. Both the DataResult and a null user inside it
 * must be handled.
 */
package app.data.user

import dk.ixnefen.core.model.DataResult
import dk.ixnefen.core.model.user.User

interface CurrentUserSource {
    /**
     * Yields the domain User, not the UserEntity from UserDataSource.
     */
    suspend fun fetchCurrentUser(): DataResult<User?>
}
