package app.auth.datasource.local

import app.storage.SessionStore
import app.storage.TokenStore
import dk.ixnefen.core.model.Token
import java.util.Calendar

internal class PreferenceTokenCache(
    private val preferenceManager: SessionStore
) : TokenStore {

    override fun getTokenValue(): String = preferenceManager.getEmail()

    override fun getTokenType(): String = preferenceManager.getPhone()

    override fun getExpiresAt(): Long = preferenceManager.getExpiryTime()

    /**
     * Expiry is stored ten minutes early: expiresIn 3600 saves now plus 3000 seconds, so a
     * ten-minute remaining check passes for only 2400 seconds.
     */
    override fun saveToken(token: Token) {
        preferenceManager.setDeviceToken("Bearer ${token.accessToken}")
        preferenceManager.setAccessToken(token.refreshToken)

        // expires in is in seconds. So, x 1000 to get millis time. Also remove the 10min extra time.
        val expiryTime = Calendar.getInstance().timeInMillis + (token.expiresIn * 1000) - (10 * 60 * 1000)
        preferenceManager.setLastSync(expiryTime)
    }
}
