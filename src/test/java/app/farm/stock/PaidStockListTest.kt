/*
 * Drives the paid stock list end to end under Robolectric against StubServer. start points the app
 * at the server and turns the subscription on. The test then logs in, syncs the catalogue and
 * selects farms before it launches PaidHostActivity on the paid list graph. It checks the grouped
 * rows and the stocks cached in StockDao, switches to name order through the filter sheet, and
 * reads the mailed report. Last, it forces three failure texts by changing the farm selection and
 * the connectivity between pause and resume cycles.
 */
package app.farm.stock

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.data.stocks.StockDao
import app.farm.PaidHostActivity
import app.auth.logIn
import app.farm.selectFarms
import app.farm.settle
import app.farm.syncCatalogue
import app.farm.waitFor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.persistence.db.KemitjekDataBase
import dk.ixnefen.scanner.presentation.model.list.UiProductItem
import dk.ixnefen.scanner.presentation.products.list.paid.ui.PaidProductsListFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The paid stock list (paid_product_list_navigation) against the stand-in server, for a subscribed user with farms. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaidStockListTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start().also { it.pointAppHere() }
        // The subscription is switched on before any test step, so every screen in the test runs
        // as a subscribed user.
        server.setSubscription(true)
    }

    @After
    fun stop() {
        // The database is fetched through Koin and closed before stopKoin, because the get lookup
        // depends on the running Koin context.
        get<KemitjekDataBase>(KemitjekDataBase::class.java).close()
        stopKoin()
        server.close()
    }

    /**
     * Turns each adapter item into one comparable string. A header becomes "# group", a paid item
     * becomes name, quantity and unit, and a plain item becomes its name, or an empty string when
     * the name is null.
     */
    private fun PaidProductsListFragment.shown(): List<String> = adapter.items.map {
        when (it) {
            is UiProductItem.Header -> "# ${it.groupName}"
            is UiProductItem.PaidItem -> "${it.product.productName} ${it.product.quantity} ${it.product.unit}"
            is UiProductItem.Item -> it.product.productName.orEmpty()
        }
    }

    @Test
    fun theFirstSelectedFarmsStocksAreCachedAndListedSortedByTheFilterMailedAndEachFailureHasItsText() {
        logIn(server)
        syncCatalogue()
        selectFarms(1)
        // Login, catalogue sync and farm selection all happen before the activity is built, so the
        // list's first load already sees a logged-in user with one selected farm.
        val controller = Robolectric.buildActivity(PaidHostActivity::class.java, PaidHostActivity.intent(R.navigation.paid_product_list_navigation)).setup()
        val activity = controller.get()
        settle()
        val list = activity.screen as PaidProductsListFragment
        // Six items means three group headers and three paid items, one for each stock.
        waitFor("the farm's stocks") { list.adapter.items.size == 6 }
        assertEquals(listOf("# Svampemiddel", "Svampex 250 EC 15.0 l", "# Ukrudtsmiddel", "Ukrudtfri 480 SL 40.0 l",
            "# Micronæringsstof", "Manganvæk 500 25.5 kg"), list.shown())
        // The fetched stocks were also cached: the DAO returns stock ids 1, 2 and 3, in that
        // order.
        assertEquals(listOf(1, 2, 3), runBlocking { get<StockDao>(StockDao::class.java).getStocksWithProducts().map { it.stock.stockId } })

        shadowOf(activity).clickMenuItem(R.id.showFilter)
        val sheet = list.binding.bottomSheet.bottomSheet
        waitFor("the open sheet") { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED }
        // The paid list's sheet hides the date option.
        assertEquals(View.GONE, sheet.requireViewById<View>(R.id.chkDate).visibility)
        sheet.requireViewById<RadioButton>(R.id.chkAlphabet).performClick()
        // Name order drops the group headers, so the six items shrink to the three products.
        waitFor("the name order") { list.shown().size == 3 }
        assertEquals(listOf("Manganvæk 500 25.5 kg", "Svampex 250 EC 15.0 l", "Ukrudtfri 480 SL 40.0 l"), list.shown())

        shadowOf(activity).clickMenuItem(R.id.sendHistory)
        waitFor("the e-mail") { shadowOf(activity).peekNextStartedActivity() != null }
        // The started activity wraps the mail, and its EXTRA_INTENT carries the mail itself.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
        assertTrue(body, body.startsWith(activity.getString(R.string.product_list)))
        // The 25.5 kg stock appears in the body through the in_stock text as "26 kg", next to the
        // other product names.
        assertTrue(body, activity.getString(R.string.in_stock, "26 kg") in body && "Ukrudtfri 480 SL" in body)

        val emptyText = list.requireView().requireViewById<TextView>(R.id.emptyText)
        // Each pause and resume reloads the list, so the new condition is set up before this is
        // called. It then waits for the empty text to show that message and checks that the list
        // itself is hidden.
        fun resumedShows(text: Int) {
            controller.pause().resume()
            waitFor(activity.getString(text)) { emptyText.visibility == View.VISIBLE && emptyText.text == activity.getString(text) }
            assertEquals(View.GONE, list.binding.productList.visibility)
        }
        // With this farm selection, the reload ends in the storage-access error.
        selectFarms(3)
        resumedShows(R.string.farm_access_to_storage_error)
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        // Clearing the active network makes the reload report no internet. The saved network info
        // is put back right after, so the last case tests only the empty selection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        resumedShows(R.string.no_internet)
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Selecting no farms gives the not_selected_farm text.
        selectFarms()
        resumedShows(R.string.not_selected_farm)
    }
}
