package app.logout.usecase

import app.storage.SessionStore
import app.sync.Syncer
import dk.ixnefen.persistence.db.KemitjekDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogOutInteractor(
    private val preferenceManager: SessionStore,
    private val db: KemitjekDataBase
) : Syncer {
    override suspend fun sync() {
        // Clears the session before clearing the tables, with both calls made on the IO dispatcher.
        withContext(Dispatchers.IO) {
            preferenceManager.clearSession()
            db.clearAllTables()
        }
    }
}
