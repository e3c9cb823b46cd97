package app.sync3

import app.storage.SessionStore

class SyncPreferences(
    val preferenceManager: SessionStore,
) {

}
