/*
 * Exercises the info tab's rows (profile, manual sync, help and log out) by launching
 * InfoHostActivity and clicking through info_navigation, with the app's real Koin graph behind it.
 * Each test starts StubServer and points the app at it, and tests that need a session call logIn
 * first. The helpers launch, settle, waitFor and click advance the main looper, so that binding
 * updates and background results are visible before the assertions run. stop closes the database
 * and then stops Koin, in that order.
 */
package app.info

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import app.auth.logIn
import app.data.auth.AuthRepository
import app.data.products.ProductScanDao
import app.profile.repository.UserProfileRepository
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.login.presentation.LoginActivity
import dk.ixnefen.persistence.db.KemitjekDataBase
import dk.ixnefen.persistence.models.CachedProduct
import dk.ixnefen.profile.datasource.model.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** The info tab as the app runs it (App, its Koin modules, info_navigation), from its rows onward. */
@RunWith(RobolectricTestRunner::class)
class InfoTabTest {

    private lateinit var server: StubServer
    private lateinit var activity: InfoHostActivity

    @Before
    fun start() {
        server = StubServer.start().also { it.pointAppHere() }
    }

    @After
    fun stop() {
        get<KemitjekDataBase>(KemitjekDataBase::class.java).close()
        stopKoin()
        server.close()
    }

    private fun launch() {
        // setup drives the activity through create, start and resume, and settle then runs the
        // layout and binding work still pending.
        activity = Robolectric.buildActivity(InfoHostActivity::class.java).setup().get()
        settle()
    }

    /** Runs the main looper's due work, data binding's frame callbacks included. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Polls condition about every 20 ms of real time and idles the main looper between polls, so
     * results posted from other threads get delivered. After 15 seconds it fails with a message
     * naming what.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            settle()
        }
    }

    /**
     * Throws a NullPointerException when the id is not in the current view tree.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun click(id: Int) {
        // performClick returns false when the view has no click listener, so this also checks that
        // the row is wired up.
        assertTrue(view<View>(id).performClick())
        settle()
    }

    private fun string(id: Int, vararg args: Any) = activity.getString(id, *args)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Collects the text of every TextView under view, depth first. This finds snackbar text
     * anywhere in the decor view.
     */
    private fun shownTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
    @Test
    fun profileShowsTheStoredDetailsShowsEachErrorOnItsFieldAndSavesOnlyValidOnes() {
        val profiles = get<UserProfileRepository>(UserProfileRepository::class.java)
        // The profile is stored before launch, so the form is filled from it when it opens.
        profiles.setUserProfile(UserProfile("Ann Berg", "ann@example.com", "12345678"))
        launch()
        click(R.id.profileLayout)
        assertEquals(R.id.profileFragment, activity.navController.currentDestination?.id)
        assertEquals("Ann Berg", text(R.id.nameField))
        assertEquals("ann@example.com", text(R.id.emailField))
        assertEquals("12345678", text(R.id.phoneField))

        view<TextInputEditText>(R.id.emailField).setText("not an address")
        view<TextInputEditText>(R.id.phoneField).setText("")
        click(R.id.saveButton)
        // The untouched name shows no error, while each bad field shows its own message. The
        // screen stays put and the stored email is unchanged.
        assertNull(view<TextInputLayout>(R.id.nameInput).error)
        assertEquals(string(R.string.email_error), view<TextInputLayout>(R.id.emailInput).error)
        assertEquals(string(R.string.phone_error), view<TextInputLayout>(R.id.phoneInput).error)
        assertEquals(R.id.profileFragment, activity.navController.currentDestination?.id)
        assertEquals("ann@example.com", profiles.getUserProfile().email)

        // The surrounding spaces are dropped on save: the stored email is compared without them.
        view<TextInputEditText>(R.id.emailField).setText(" ann.berg@example.com ")
        view<TextInputEditText>(R.id.phoneField).setText("87654321")
        click(R.id.saveButton)
        assertEquals(UserProfile("Ann Berg", "ann.berg@example.com", "87654321"), profiles.getUserProfile())
        // A valid save returns to the info list.
        assertEquals(R.id.infoFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun manualSyncDownloadsTheCatalogueAgainAndTheShownDateAndCountFollow() {
        logIn(server)
        launch()
        click(R.id.manualSyncLayout)
        assertEquals(R.id.manualSyncFragment, activity.navController.currentDestination?.id)
        // Before any sync, the stored product count reads 0.
        waitFor("the stored count") { text(R.id.numberOfProducts) == string(R.string.number_of_products, 0) }

        click(R.id.syncButton)
        // The shown date is today, in the dd.MM.yyyy pattern of the default locale.
        val today = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date())
        waitFor("the success snackbar") { string(R.string.state_success) in shownTexts(activity.window.decorView) }
        // After the sync the count reads the server's eight products, the sync button is back and
        // the progress bar is hidden.
        assertEquals(string(R.string.number_of_products, 8), text(R.id.numberOfProducts))
        assertEquals(string(R.string.last_update_date, today), text(R.id.lastUpdateDate))
        assertEquals(View.VISIBLE, view<View>(R.id.syncButton).visibility)
        assertEquals(View.GONE, view<View>(R.id.progressBar).visibility)
    }

    @Test
    fun helpShowsAScrollingPageOfHelpText() {
        launch()
        click(R.id.helpLayout)
        assertEquals(R.id.helpFragment, activity.navController.currentDestination?.id)
        // The help screen is the host's primary child fragment; its root view is the ScrollView
        // itself, and it holds exactly one text.
        val page = activity.host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertTrue(page is ScrollView)
        assertEquals(string(R.string.help_text), shownTexts(page).single())
    }

    @Test
    fun logOutClearsThePreferencesAndTheDatabaseAndReturnsToLogin() {
        logIn(server)
        // A profile and one cached product are stored first, so the logout can be seen to clear
        // both.
        get<UserProfileRepository>(UserProfileRepository::class.java).setUserProfile(UserProfile("Ann", "ann@example.com", "1"))
        val products = get<ProductScanDao>(ProductScanDao::class.java)
        runBlocking {
            products.insertProducts(listOf(CachedProduct(productId = 1, productName = "Alfa", offRegNo = "1-1",
                eAN13Code = "5701234001", packageSize = 5.0, colorId = 1, productHashCode = 11, unitTypeCode = 1)))
        }
        launch()
        click(R.id.actionLayout)
        waitFor("the login screen") { shadowOf(activity).peekNextStartedActivity() != null }

        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // The flag check masks the intent's flags: CLEAR_TASK means the login screen replaces the
        // whole task.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
        assertFalse(get<AuthRepository>(AuthRepository::class.java).isLoggedIn())
        // A cleared profile reads back as three empty strings.
        assertEquals(UserProfile("", "", ""), get<UserProfileRepository>(UserProfileRepository::class.java).getUserProfile())
        // countScans returns 0 after the logout.
        assertEquals(0, runBlocking { products.countScans() })
    }
}
