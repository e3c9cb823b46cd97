package app.logout.repository2

import app.sync4.Syncer
import app.logout.repository.Refresher

class LogOutRepositoryImpl(private val logOutDataSource: Syncer) : Refresher {
    /**
     * Refresh does nothing but run the injected Syncer's sync.
     */
    override suspend fun refresh() {
        logOutDataSource.sync()
    }
}
