package app.logout.usecase

import app.storage.SessionStore
import app.sync4.Syncer
import dk.ixnefen.persistence.db.KemitjekDataBase
import h.a.k0
import kotlinx.coroutines.withContext

class LogOutInteractor(
    private val preferenceManager: SessionStore,
    private val db: KemitjekDataBase
) : Syncer {
    override suspend fun sync() {
        // Clears the session before calling db.d(), with both calls made inside the k0.a context.
        withContext(k0.a) {
            preferenceManager.clearSession()
            db.d()
        }
    }
}
