package app.logout.repository2

import app.sync4.Syncer
import app.logout.repository.LogOutRepository

class LogOutRepositoryImpl(private val logOutDataSource: Syncer) : LogOutRepository {
    /**
     * Refresh does nothing but run the injected Syncer's sync.
     */
    override suspend fun refresh() {
        logOutDataSource.sync()
    }
}
