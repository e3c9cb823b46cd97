/*
 * Stores and reads the current user through the injected SessionStore, so user persistence sits
 * behind the UserPersister interface.
 */
package app.auth.datasource.local

import app.storage.SessionStore
import app.storage.UserPersister
import dk.ixnefen.core.model.user.User

internal class PreferenceUserCache(
    private val preferenceManager: SessionStore
) : UserPersister {

    override suspend fun persistUser(user: User): Unit = preferenceManager.saveUser(user)

    override fun getCurrentUser(): User? = preferenceManager.getUser()
}
