/*
 * Holds a SessionStore in a public property for other code to read.
 */
package app.auth.prefs

import app.storage.SessionStore

class PreferenceHolder(val preferenceManager: SessionStore)
