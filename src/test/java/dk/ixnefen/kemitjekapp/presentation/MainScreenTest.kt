package dk.ixnefen.kemitjekapp.presentation

import app.auth.logIn
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.data.auth.AuthRepository
import app.data.products.ProductScanDao
import app.data.products.SelectedFarmDao
import app.storage.SessionStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.persistence.models.SelectedFarm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.time.Duration

/**
 * The main screen as the app starts it: MainActivity through the real App and its Koin modules,
 * against the stand-in server, with a session stored by the app's AuthRepository.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var server: StubServer
    private val store get() = get<SessionStore>(SessionStore::class.java)

    @Before
    fun start() {
        server = StubServer.start().also { it.pointAppHere(); it.setSubscription(true) }
        logIn(server)
    }

    @After
    fun stop() {
        stopKoin()
        server.close()
    }

    // 1. Initial sync

    @Test
    fun firstStartDownloadsTheCatalogueThenOpensTheTabs() {
        val activity = launch().get()
        waitFor("main screen") { mainNav(activity).currentDestination?.id == R.id.mainFragment }

        assertEquals(8, runBlocking { get<ProductScanDao>(ProductScanDao::class.java).countScans() })
        assertTrue(store.lastSync > 0)
    }

    @Test
    fun failedSyncShowsErrorOnlineAndRetryOfflineWhoseButtonStartsItAgain() {
        val port = server.baseUrl().substringAfterLast(':').toInt()
        server.close()
        val controller = launch()
        val activity = controller.get()
        val label = activity.requireViewById<TextView>(R.id.authStateText)
        val retry = activity.requireViewById<View>(R.id.container)
        waitFor("error state") { label.text.toString() == activity.getString(R.string.error) }
        assertEquals(View.GONE, retry.visibility)

        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetworkInfo
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        controller.pause().resume()
        waitFor("retry layout") { retry.visibility == View.VISIBLE }

        server = StubServer.start(port).also { it.setSubscription(true) }
        logIn(server)
        shadowOf(connectivityManager).setActiveNetworkInfo(network)
        activity.requireViewById<View>(R.id.actionButton).performClick()
        waitFor("main screen") { mainNav(activity).currentDestination?.id == R.id.mainFragment }
        assertEquals(8, runBlocking { get<ProductScanDao>(ProductScanDao::class.java).countScans() })
    }

    @Test
    fun syncThatTheServerFailsShowsTheError() {
        server.setFailing(true)
        val activity = launch().get()
        val label = activity.requireViewById<TextView>(R.id.authStateText)
        waitFor("error state") { label.text.toString() == activity.getString(R.string.error) }
    }

    // 2. Bottom navigation

    @Test
    fun tabsFollowTheFarmSelectionScannerOpensFirstReselectGoesToStartBackGoesToFirstTab() {
        store.setLastLogin(System.currentTimeMillis())
        val withoutFarms = launch()
        var main = mainFragment(withoutFarms.get())
        var nav = bottomNav(main)
        assertEquals(listOf(R.id.product_list_navigation, R.id.scanner_navigation, R.id.info_navigation), visibleItems(nav))
        assertEquals(R.id.scanner_navigation, nav.selectedItemId)
        assertEquals(R.id.scanner_navigation, selectedTab(main).graph.id)

        val start = tabFragment(main)
        openSecondPage(main)
        assertNotSame(start, tabFragment(main))
        nav.selectedItemId = R.id.scanner_navigation
        idle()
        assertSame(start, tabFragment(main))

        withoutFarms.get().onBackPressed()
        idle()
        assertEquals(R.id.product_list_navigation, nav.selectedItemId)
        assertEquals(R.id.product_list_navigation, selectedTab(main).graph.id)
        withoutFarms.pause().stop().destroy()

        runBlocking { get<SelectedFarmDao>(SelectedFarmDao::class.java).insertFarm(SelectedFarm(farmId = 1, name = "Farm")) }
        main = mainFragment(launch().get())
        nav = bottomNav(main)
        assertEquals(listOf(R.id.paid_product_list_navigation, R.id.paid_scanner_navigation, R.id.info_navigation), visibleItems(nav))
        assertEquals(R.id.paid_scanner_navigation, nav.selectedItemId)
        assertEquals(R.id.paid_scanner_navigation, selectedTab(main).graph.id)
    }

    // 3. Auto sync

    @Test
    fun syncOlderThanAWeekIsDownloadedAgainOnStart() {
        val eightDaysAgo = System.currentTimeMillis() - Duration.ofDays(8).toMillis()
        store.setLastLogin(eightDaysAgo)
        val activity = launch().get()
        waitFor("catalogue downloaded again") { store.lastSync > eightDaysAgo }

        assertEquals(8, runBlocking { get<ProductScanDao>(ProductScanDao::class.java).countScans() })
        assertEquals(R.id.mainFragment, mainNav(activity).currentDestination?.id)
    }

    // 4. New-version dialog

    @Test
    fun newFeaturesDialogShowsASecondAfterTheTabsOpenAndOnlyUntilConfirmed() {
        store.setLastLogin(System.currentTimeMillis())
        mainFragment(launch().get())
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("2.6", store.featureInfoVersionNumber())

        mainFragment(launch().get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    // 5. Up navigation and title

    @Test
    fun upGoesThroughTheSelectedTabAndTitleGoesToTheToolbar() {
        store.setLastLogin(System.currentTimeMillis())
        val activity = launch().get()
        val main = mainFragment(activity)
        val start = tabFragment(main)
        openSecondPage(main)
        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbar)
        activity.updateTitle("Approved")
        assertEquals("Approved", toolbar.title)

        assertTrue(activity.onSupportNavigateUp())
        idle()
        assertSame(start, tabFragment(main))
        assertEquals(activity.getString(R.string.bottom_nav_scanner), toolbar.title.toString())
    }

    // ---- helpers ----
    private fun launch(): ActivityController<MainActivity> {
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Runs what is due on the main thread, a frame on, until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(10)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    private fun mainNav(activity: MainActivity): NavController = activity.findNavController(R.id.nav_host_fragment)

    private fun mainFragment(activity: MainActivity): MainFragment {
        waitFor("main screen") {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment.let { it is MainFragment && it.navControllerLiveData != null }
        }
        return (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as MainFragment
    }

    private fun bottomNav(main: MainFragment) = main.requireView().requireViewById<BottomNavigationView>(R.id.bottomNav)

    private fun visibleItems(nav: BottomNavigationView) =
        (0 until nav.menu.size()).map { nav.menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }

    private fun selectedTab(main: MainFragment): NavController = main.navControllerLiveData!!.value!!

    /**
     * The tab graphs hold only their start destinations until the tab screens add theirs, so the
     * selected tab gets a second page here (a stand-in destination) and opens it.
     */
    private fun openSecondPage(main: MainFragment) {
        val tab = selectedTab(main)
        val page = tab.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
        page.id = View.generateViewId()
        page.className = SecondPage::class.java.name
        tab.graph.addDestination(page)
        tab.navigate(page.id)
        idle()
    }

    private fun tabFragment(main: MainFragment): Fragment =
        (main.childFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** An empty page that a test opens on top of a tab's start page. */
    class SecondPage : Fragment()
}
