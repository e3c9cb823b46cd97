/*
 * Writes profile fields into session store entries and builds a UserProfile from session store
 * values.
 */
package profile.prefs

import app.profile.local.UserProfileStore
import app.storage.SessionStore
import dk.ixnefen.profile.datasource.model.UserProfile

internal class ProfilePrefsDataSource(private val prefs: SessionStore) : UserProfileStore {

    override fun setUserProfile(profile: UserProfile) {
        prefs.apply {
            clearValue(profile.name)
            setSessionId(profile.email)
            setRefreshToken(profile.phone)
        }
    }

    override fun getUserProfile(): UserProfile {
        // Builds the profile by position from sessionId, refreshToken and accessToken, so the
        // constructor's parameter order decides which field gets each value.
        return prefs.run { UserProfile(sessionId, refreshToken, accessToken) }
    }
}
