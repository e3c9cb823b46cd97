/*
 * Implements Refresher by having each refresh call delegate to the injected Syncer's sync.
 */
package app.logout.repository

import app.sync.Syncer

class LogOutRepositoryImpl(private val logOutDataSource: Syncer) : Refresher {
    override suspend fun refresh() {
        logOutDataSource.sync()
    }
}
