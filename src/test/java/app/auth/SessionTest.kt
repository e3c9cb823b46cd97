package app.auth

import android.app.Application
import app.data.auth.AuthRepository
import app.data.remote.UserDataSource
import app.database.module.DatabaseModules
import app.di.networkModule
import app.di3.AppModules
import app.storage.SessionStore
import dk.ixnefen.core.model.DataResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Base64

/** Token exchange, its stored expiry and the refresh on 401, through the app's Koin modules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTest {

    private lateinit var server: StubServer
    private lateinit var auth: AuthRepository

    @Before
    fun start() {
        server = StubServer.start().also { it.pointAppHere() }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkModule, DatabaseModules.gsonStoreModule, AppModules.dataModule,
                AppModules.domainModule, AppModules.networkModule)
        }
        auth = get(AuthRepository::class.java)
    }

    @After
    fun stop() {
        stopKoin()
        server.close()
    }

    /** Plays the browser: opens the authorize page with a PKCE challenge and reads the code from its redirect. */
    private fun authorizationCode(): String {
        val verifier = "verifier-" + System.nanoTime()
        get<SessionStore>(SessionStore::class.java).setLanguage(verifier)
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val url = URL(server.baseUrl() + "/auth-provider.example/connect/authorize?client_id=c&response_type=code" +
                "&redirect_uri=https://signin-redirect.example/signin-oidc&state=s&code_challenge=$challenge&code_challenge_method=S256")
        val connection = (url.openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        return connection.getHeaderField("Location").substringAfter("code=").substringBefore("&")
    }

    @Test
    fun codeIsExchangedAndTheSessionCountsAsLoggedInUntilTenMinutesBeforeExpiry() = runBlocking {
        assertTrue(auth.refreshSession(authorizationCode()) is DataResult.Success)
        assertTrue(auth.isLoggedIn())
        assertTrue(auth.getRefreshToken()!!.startsWith("Bearer "))

        server.setTokenLifetimeSeconds(1199)
        assertTrue(auth.refreshSession(null) is DataResult.Success)
        assertFalse(auth.isLoggedIn())
        assertEquals(1, server.tokenRequests("refresh_token"))

        assertTrue(auth.refreshSession("used-or-unknown-code") is DataResult.Error)
    }

    @Test
    fun apiCallWithExpiredAccessTokenIsRefreshedOnceAndSucceeds() = runBlocking {
        auth.refreshSession(authorizationCode())
        server.expireAccessTokens()
        val user = get<UserDataSource>(UserDataSource::class.java).getCurrentUser()
        assertTrue(user is DataResult.Success)
        assertEquals(1, server.tokenRequests("refresh_token"))
    }
}
