/*
 * Starts the StubServer and Koin with the app's network, store and auth modules before each test,
 * and takes AuthRepository from Koin. The tests drive a login and token refreshes through it and
 * count the refresh_token requests that reach the server.
 */
package app.auth

import android.app.Application
import app.data.auth.AuthRepository
import app.data.remote.UserDataSource
import app.database.module.DatabaseModules
import app.di.networkModule
import app.di.AuthModules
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

/** Token exchange, its stored expiry and the refresh on 401, through the app's Koin modules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTest {

    private lateinit var server: StubServer
    private lateinit var auth: AuthRepository

    @Before
    fun start() {
        server = StubServer.start().also { it.pointAppHere() }
        // pointAppHere has already run, so the server setting is in place before Koin creates any
        // module.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkModule, DatabaseModules.gsonStoreModule, AuthModules.dataModule,
                AuthModules.domainModule, AuthModules.networkModule)
        }
        auth = get(AuthRepository::class.java)
    }

    @After
    fun stop() {
        // Koin is global, so stopping it here lets the next test's startKoin run without finding
        // an app already started.
        stopKoin()
        server.close()
    }
    @Test
    fun codeIsExchangedAndTheSessionCountsAsLoggedInUntilTenMinutesBeforeExpiry() = runBlocking {
        assertTrue(auth.refreshSession(authorizationCode(server)) is DataResult.Success)
        assertTrue(auth.isLoggedIn())
        assertTrue(auth.getRefreshToken()!!.startsWith("Bearer "))

        // With a 1199-second lifetime set, a refresh with no code succeeds but the session no
        // longer counts as logged in, and the server has seen exactly one refresh_token request.
        server.setTokenLifetimeSeconds(1199)
        assertTrue(auth.refreshSession(null) is DataResult.Success)
        assertFalse(auth.isLoggedIn())
        assertEquals(1, server.tokenRequests("refresh_token"))

        assertTrue(auth.refreshSession("used-or-unknown-code") is DataResult.Error)
    }

    @Test
    fun apiCallWithExpiredAccessTokenIsRefreshedOnceAndSucceeds() = runBlocking {
        auth.refreshSession(authorizationCode(server))
        // After the server expires the access tokens, the user call must refresh to succeed; a
        // count of 1 shows it refreshed only once.
        server.expireAccessTokens()
        val user = get<UserDataSource>(UserDataSource::class.java).getCurrentUser()
        assertTrue(user is DataResult.Success)
        assertEquals(1, server.tokenRequests("refresh_token"))
    }
}
