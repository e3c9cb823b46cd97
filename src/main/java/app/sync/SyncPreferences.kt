/*
 * Holds the SessionStore passed in at construction as a public property.
 */
package app.sync

import app.storage.SessionStore

class SyncPreferences(
    val preferenceManager: SessionStore,
) {

}
