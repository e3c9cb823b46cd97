/*
 * Drives LoginActivity under Robolectric against a StubServer started afresh for each test, and
 * checks where the login navigation ends and what the app stored on the way. Each test opens the
 * activity through launch, which records every LoginFragment web view as its view is made.
 * Robolectric's web view loads nothing, so signIn plays the browser: it reads the URL the view was
 * asked for, fetches it from the server to get the redirect, and hands that redirect to the view's
 * WebViewClient as a failed load. Every wait for a screen or result goes through waitUntil, which
 * pumps the main looper while other threads do their work. start prepares Koin and the preferences
 * before each test, and stop ends Koin and the server after it.
 */
package dk.ixnefen.login

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.consent.ConsentQueueSource
import app.data.auth.AuthRepository
import app.data.products.SelectedFarmDao
import app.di.dataModule
import app.di.featureModule
import app.di.modules
import app.info.LogOutViewModel
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.login.presentation.LoginActivity
import dk.ixnefen.login.presentation.consent.UserConsentFragment
import dk.ixnefen.login.presentation.login.LoginFragment
import dk.ixnefen.persistence.models.SelectedFarm
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** The login screens from LoginActivity (the launcher) through the app's classes to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start().also { it.pointAppHere() }
        // LoginActivity loads the login modules into Koin once per process; each test's App starts
        // a new Koin, so they are loaded again here when an earlier test has used that once.
        modules
        // getOrNull gives null instead of throwing when Koin has no definition, so a missing
        // ConsentQueueSource is taken as the sign that the login modules are absent from this
        // Koin.
        if (GlobalContext.get().getOrNull<ConsentQueueSource>() == null) {
            loadKoinModules(listOf(featureModule, dataModule))
        }
        // The app has already run since its update, so its one-time log-out is not pending.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", 0).edit()
            .putBoolean("loggedOutAfterUpdate", true).commit()
    }

    @After
    fun stop() {
        // Stopping Koin leaves no global context behind, so the next test's App can start its own,
        // which the comment in start relies on.
        stopKoin()
        // A failed close does not fail the test; storedSessionWhoseRefreshFailsShowsTheWebPage has
        // already closed the server itself by this point.
        runCatching { server.close() }
    }

    /** The web views of the login screens in the order their views were made. */
    private val loginPages = mutableListOf<WebView>()

    private fun launch(): LoginActivity {
        val controller = Robolectric.buildActivity(LoginActivity::class.java)
        // The callbacks are registered on the built but not yet created activity, so a
        // LoginFragment made during setup is already seen. The true extends them to child fragment
        // managers, which is where the NavHostFragment keeps its screens. The list keeps growing
        // with every launch in one test, so last() is the newest login web view.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is LoginFragment) loginPages += f.binding.webView
            }
        }, true)
        // setup drives the activity through create, start and resume before it is returned.
        return controller.setup().get()
    }

    private fun navHost(activity: LoginActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Navigation marks the fragment it shows as the primary navigation fragment of the host's
     * child manager, so this is the current screen, or null before there is one.
     */
    private fun screen(activity: LoginActivity): Fragment? = navHost(activity).childFragmentManager.primaryNavigationFragment

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Polls for up to 20 seconds of wall time. Each round runs the main-looper tasks due in
        // the next 16 ms of Robolectric's clock, then sleeps 5 ms so that work on other threads,
        // such as calls to the server, can move on. A condition that already holds returns at once
        // without touching the looper. On timeout, check throws IllegalStateException naming what
        // was awaited.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    private fun waitForScreen(activity: LoginActivity, destination: Int) =
        waitUntil("screen ${activity.resources.getResourceEntryName(destination)}") {
            // Both the destination id and the shown fragment's view are required, because the
            // current destination changes before the fragment for it has a view. The resource
            // entry name keeps a timeout message readable.
            navHost(activity).navController.currentDestination?.id == destination && screen(activity)?.view != null
        }

    /**
     * GETs a page the app's web view loaded, without following the redirect. Like a browser it drops
     * tabs and newlines from the address and encodes spaces.
     */
    private fun redirectOf(url: String): String {
        // For example, "a b" becomes "a%20b".
        val address = url.replace("\n", "").replace("\t", "").replace(" ", "%20")
        val connection = URL(address).openConnection() as HttpURLConnection
        // Without this the connection would follow the 302, and the Location header holding the
        // code or return address would be lost.
        connection.instanceFollowRedirects = false
        // Any status other than 302 fails the test here, before a missing Location header can
        // yield null.
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    /** Plays the browser of the login web page: the redirect with the code fails to load, and the web view reports it. */
    private fun signIn(activity: LoginActivity) {
        waitForScreen(activity, R.id.loginFragment)
        val webView = loginPages.last()
        // The shadow only records the last URL the view was asked for, so this waits for the app
        // to request the authorize page.
        waitUntil("the authorize page") { shadowOf(webView).lastLoadedUrl != null }
        val redirect = redirectOf(shadowOf(webView).lastLoadedUrl)
        // The redirect goes in as the failing URL of a host-lookup error through the four-argument
        // onReceivedError overload, so the app's own client does the rest of the sign-in.
        webView.webViewClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", redirect)
    }

    /**
     * Resolved afresh from the current Koin on each call, so it comes from the Koin this test's
     * App started.
     */
    private fun auth() = GlobalContext.get().get<AuthRepository>()

    @Test
    fun signInThroughTheWebPageExchangesTheCodeForStoredTokens() {
        val activity = launch()
        signIn(activity)
        waitUntil("the session") { auth().isLoggedIn() }
        // Exactly one code exchange; a second would mean the code was sent twice.
        assertEquals(1, server.tokenRequests("authorization_code"))
        assertTrue(auth().getRefreshToken()!!.isNotEmpty())
        // The server gives no subscription unless setSubscription(true) is called, so a fresh
        // sign-in ends on this screen.
        waitForScreen(activity, R.id.noSubscriptionFragment)
    }

    @Test
    fun storedSessionSkipsTheWebPageAndRefreshesAnExpiringAccessToken() {
        server.setTokenLifetimeSeconds(1199)  // stored as expiring in under ten minutes
        val first = launch()
        signIn(first)
        waitForScreen(first, R.id.noSubscriptionFragment)

        // A second activity, with the first still alive, finds the session that the first sign-in
        // stored.
        val again = launch()
        // Taken straight after launch, so it is the newest login web view that launch recorded.
        // The null check below shows it never asked for a page.
        val page = loginPages.last()
        waitForScreen(again, R.id.noSubscriptionFragment)
        assertNull(shadowOf(page).lastLoadedUrl)
        // The counts are totals for the whole test: the one code exchange belongs to the first
        // sign-in, and the one refresh to the second launch, made because the stored token expires
        // soon.
        assertEquals(1, server.tokenRequests("authorization_code"))
        assertEquals(1, server.tokenRequests("refresh_token"))
    }

    @Test
    fun storedSessionWhoseRefreshFailsShowsTheWebPage() {
        server.setTokenLifetimeSeconds(1199)
        val first = launch()
        signIn(first)
        waitForScreen(first, R.id.noSubscriptionFragment)

        // With the server gone, the refresh on the next launch cannot succeed, and stop's
        // runCatching absorbs the second close.
        server.close()
        launch()
        val page = loginPages.last()
        // The test passes once the new login web view asks for a URL, which the shadow records
        // even though nothing can answer it.
        waitUntil("the authorize page") { shadowOf(page).lastLoadedUrl != null }
    }

    @Test
    fun firstStartAfterAnUpdateLogsOutOnceThenStartsTheLoginAgain() {
        // Clearing also drops the loggedOutAfterUpdate flag that start wrote, so the one-time
        // log-out is pending again.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", 0).edit().clear().commit()
        val activity = launch()
        waitForScreen(activity, R.id.loginFragment)
        // The LogOutViewModel comes from the login fragment's own view-model store. The wait below
        // lasts until its result is marked consumed, and only then does the sign-in begin.
        val logOut = (screen(activity) as LoginFragment).getViewModel<LogOutViewModel>()
        waitUntil("the log-out's result taken") { logOut.logOutResult.value?.consumed == true }
        signIn(activity)
        waitUntil("the session") { auth().isLoggedIn() }
    }

    @Test
    fun userWithoutSubscriptionIsRoutedToTheNoSubscriptionScreen() {
        val activity = launch()
        signIn(activity)
        waitForScreen(activity, R.id.noSubscriptionFragment)
    }

    @Test
    fun pendingConsentIsShownAndOnceGivenTheLoginRoutesOnToTheDisclaimer() {
        // With a subscription the login goes on to consent, which stays pending unless
        // setPendingConsents(false) is called, as it is in
        // acceptingTheDisclaimerOpensTheMainScreen.
        server.setSubscription(true)
        val activity = launch()
        signIn(activity)
        waitForScreen(activity, R.id.userConsentFragment)
        val page = (screen(activity) as UserConsentFragment).binding.termsWebView
        waitUntil("the consent page") { shadowOf(page).lastLoadedUrl != null }
        // The consent page's redirect is the return address that the terms web view has to catch.
        val returnAddress = redirectOf(shadowOf(page).lastLoadedUrl)
        // true means the app's client handles the return address itself instead of letting the web
        // view load it.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page, returnAddress))

        waitForScreen(activity, R.id.disclaimerFragment)
        // Exactly one consent status is recorded on the server, and it is 2.
        assertEquals(listOf(2), server.consentStatuses().values.toList())
    }

    @Test
    fun acceptingTheDisclaimerOpensTheMainScreen() {
        server.setSubscription(true)
        // With no pending consents, the sign-in goes from the subscription check straight to the
        // disclaimer.
        server.setPendingConsents(false)
        val farms = GlobalContext.get().get<SelectedFarmDao>()
        // Two selected farms are stored before launch, so the check below can see the login drop
        // one of them.
        runBlocking { listOf(1, 99).forEach { farms.insertFarm(SelectedFarm(farmId = it, name = "F$it", lockedHarvestYear = 2027)) } }
        val activity = launch()
        signIn(activity)
        waitForScreen(activity, R.id.disclaimerFragment)
        // Updating the farms on the way kept only the selected farm the user still has.
        assertEquals(listOf(1), runBlocking { farms.observeFarms().first() }.map { it.farmId })
        screen(activity)!!.requireView().findViewById<View>(R.id.agreeButton)!!.performClick()
        // nextStartedActivity is Robolectric's record of the intent passed to startActivity. The
        // agree click must start MainActivity, which is compared here by its class name as a
        // string.
        assertEquals("dk.ixnefen.kemitjekapp.presentation.MainActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun noSubscriptionButtonLogsOutAndShowsTheWebPageAgain() {
        val activity = launch()
        signIn(activity)
        waitForScreen(activity, R.id.noSubscriptionFragment)
        val farms = GlobalContext.get().get<SelectedFarmDao>()
        // The farm is stored after the sign-in has finished, so finding none below shows that the
        // log-out cleared it, not the farm update at login.
        runBlocking { farms.insertFarm(SelectedFarm(farmId = 1, name = "Egegården", lockedHarvestYear = 2027)) }

        screen(activity)!!.requireView().findViewById<View>(R.id.subscribeButton)!!.performClick()
        waitForScreen(activity, R.id.loginFragment)
        // There must be exactly two login web views: the first sign-in's and the one made on
        // returning. The second must ask for the authorize page again.
        waitUntil("the authorize page again") { loginPages.size == 2 && shadowOf(loginPages[1]).lastLoadedUrl != null }
        assertTrue(auth().getRefreshToken().isNullOrEmpty())
        assertTrue(runBlocking { farms.observeFarms().first() }.isEmpty())
    }

    @Test
    fun offlineShowsTheRetryLayoutWhoseButtonTriesAgain() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is kept so it can be restored before the retry.
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // From here Robolectric reports no active network while the activity starts.
        connectivity.setActiveNetworkInfo(null)
        val activity = launch()
        waitForScreen(activity, R.id.loginFragment)
        val binding = (screen(activity) as LoginFragment).binding
        waitUntil("the retry layout") { binding.retryLayout.container.visibility == View.VISIBLE }
        // While offline, the web view must not have been asked for any page.
        assertNull(shadowOf(binding.webView).lastLoadedUrl)

        // The network comes back before the click, so the retry runs online.
        connectivity.setActiveNetworkInfo(network)
        binding.retryLayout.actionButton.performClick()
        waitUntil("the authorize page") { shadowOf(binding.webView).lastLoadedUrl != null }
        // The retry must request the authorize path named in the assertion, and the retry layout
        // must be hidden again.
        assertTrue(shadowOf(binding.webView).lastLoadedUrl.contains("/auth-provider.example/connect/authorize?"))
        assertEquals(View.GONE, binding.retryLayout.container.visibility)
    }
}
