/*
 * Runs the info screen through to farm selection against the StubServer. It covers the user's
 * farms listed in cards, a farm added as a chip and removed again, a search, and the retry layout
 * when the server stops answering. After each change it checks both the selectedFarm table and
 * FarmSelection.
 */
package app.farm.select

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.farm.FarmSelection
import app.auth.logIn
import app.farm.repository.FarmRepository
import app.farm.settle
import app.farm.waitFor
import app.info.InfoHostActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.persistence.db.KemitjekDataBase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** Info -> select farms, as the app runs it: the user's farms from the server, search, and the selection in the selectedFarm table. */
@RunWith(RobolectricTestRunner::class)
class SelectFarmTest {

    private lateinit var server: StubServer
    private lateinit var activity: InfoHostActivity

    @Before
    fun start() {
        server = StubServer.start().also { it.pointAppHere() }
        server.setSubscription(true)
    }

    @After
    fun stop() {
        get<KemitjekDataBase>(KemitjekDataBase::class.java).close()
        stopKoin()
        // Any exception from closing the server is swallowed; the database and Koin are already
        // stopped by then.
        runCatching { server.close() }
    }

    /**
     * The !! makes a missing view fail the test at once.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun shownFarms(): List<String> {
        val list = view<RecyclerView>(R.id.farmsList)
        // A hidden list reads as no farms, so a stale adapter behind the retry layout cannot
        // satisfy a wait.
        if (list.visibility != View.VISIBLE) return emptyList()
        // Names come from FarmAdapter.farms, so the result is the adapter's data rather than the
        // drawn rows.
        return (list.adapter as FarmAdapter).farms.map { it.name.orEmpty() }
    }

    private fun chips(): List<String> =
        view<ChipGroup>(R.id.chipGroup).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as Chip).text.toString() } }

    private fun selectedInTable() = runBlocking {
        get<FarmRepository>(FarmRepository::class.java).observeSelectedFarms().first().map { it.farmId }
    }

    private fun selection() = get<FarmSelection>(FarmSelection::class.java).getSelectedFarmIds()

    @Test
    fun farmsAreListedSearchedAddedAndRemovedAndNoConnectionShowsTheRetryLayout() {
        logIn(server)
        activity = Robolectric.buildActivity(InfoHostActivity::class.java).setup().get()
        settle()
        assertTrue(view<View>(R.id.selectFarmLayout).performClick())
        settle()
        assertEquals(R.id.selectFarmFragment, activity.navController.currentDestination?.id)
        waitFor("the user's farms") { shownFarms() == listOf("Egegården", "Bakkely Planteavl", "Søndermark I/S") }
        val card = view<RecyclerView>(R.id.farmsList).getChildAt(0)
        assertEquals("Egegården", card.text(R.id.farmName))
        assertEquals("Egevej 12", card.text(R.id.farmAddress))
        assertEquals("8600 Silkeborg", card.text(R.id.farmPostalCode))
        assertEquals(activity.getString(R.string.cvr_var, "12345678"), card.text(R.id.farmCvr))
        assertEquals(View.GONE, card.requireViewById<View>(R.id.farmPhone).visibility)

        // Tapping a card selects that farm: its chip appears, the table and FarmSelection both
        // hold id 1, and the card leaves the list.
        card.performClick()
        waitFor("the added farm's chip") { chips() == listOf("Egegården") }
        assertEquals(listOf(1), selectedInTable())
        assertEquals(listOf(1), selection())
        waitFor("the list without the added farm") { shownFarms() == listOf("Bakkely Planteavl", "Søndermark I/S") }
        // The first card, bound again to a farm that has a phone number, shows it.
        waitFor("the first card bound again") { view<RecyclerView>(R.id.farmsList).getChildAt(0).text(R.id.farmName) == "Bakkely Planteavl" }
        val phone = view<RecyclerView>(R.id.farmsList).getChildAt(0).requireViewById<TextView>(R.id.farmPhone)
        assertEquals(View.VISIBLE, phone.visibility)
        assertEquals(activity.getString(R.string.tel_var, "64432100"), phone.text.toString())

        view<TextInputEditText>(R.id.searchEditText).setText("aarup")
        waitFor("the search result") { shownFarms() == listOf("Bakkely Planteavl") }

        (view<ChipGroup>(R.id.chipGroup).getChildAt(0) as Chip).performCloseIconClick()
        // Closing the chip's icon empties the selection in both the table and FarmSelection.
        waitFor("no chips") { chips().isEmpty() }
        assertEquals(emptyList<Int>(), selectedInTable())
        assertEquals(emptyList<Int>(), selection())

        // The port is kept so the restarted server listens where the app already points; for a
        // base URL ending in ":43123" it is 43123.
        val port = server.baseUrl().substringAfterLast(':').toInt()
        server.close()
        // Typing while the server is down makes the search fail, which shows the retry layout (the
        // action button's parent) and hides the list.
        view<TextInputEditText>(R.id.searchEditText).setText("ege")
        val retry = (view<View>(R.id.actionButton).parent as View)
        waitFor("the retry layout") { retry.visibility == View.VISIBLE }
        assertEquals(View.GONE, view<View>(R.id.farmsList).visibility)

        // Back online, the retry lists all farms, and the failed search asked again is searched.
        server = StubServer.start(port).also { it.setSubscription(true) }
        logIn(server)
        view<View>(R.id.actionButton).performClick()
        waitFor("all farms again") { shownFarms() == listOf("Egegården", "Bakkely Planteavl", "Søndermark I/S") }
        view<TextInputEditText>(R.id.searchEditText).setText("ege")
        waitFor("the search result") { shownFarms() == listOf("Egegården") }
    }
}
