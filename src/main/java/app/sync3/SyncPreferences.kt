package app.sync3

import app.storage.SessionStore

class SyncPreferences(
    private val preferenceManager: SessionStore,
) {

}
