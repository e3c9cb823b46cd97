/*
 * Stores a user and returns the current one, or null when there is none.
 */
package app.storage

import dk.ixnefen.core.model.user.User

interface UserPersister {
    /**
     * A Kotlin suspend function called from Java; the continuation receives the result.
     */
    suspend fun persistUser(user: User)

    fun getCurrentUser(): User?
}
