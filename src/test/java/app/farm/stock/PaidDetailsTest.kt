/*
 * Opens the paid stock list for one farm in PaidHostActivity, or goes straight to the paid details
 * destination the way the scanner does. It then works the details pager against the StubServer,
 * covering paging, amount stepping, saving, deleting and the error paths. Each test logs in and
 * downloads the catalogue first. Results are read from the screen, from the server's stocks and
 * from the StockDao cache. The helpers find the shown page through ViewPager2's inner RecyclerView
 * and look for snackbars by scanning every TextView under the window.
 */
package app.farm.stock

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.data.stocks.StockDao
import app.farm.PaidHostActivity
import app.auth.logIn
import app.farm.selectFarms
import app.farm.settle
import app.farm.syncCatalogue
import app.farm.waitFor
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.persistence.db.KemitjekDataBase
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem
import dk.ixnefen.scanner.presentation.products.details.paid.ui.PaidProductDetailsFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/**
 * The paid product details (paidProductDetailsFragmentSingle) opened from the stock list or, as the
 * paid scanner opens it, for a scanned product; its stock actions against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaidDetailsTest {

    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<PaidHostActivity>
    /**
     * Read through controller on every use, so it is only valid after openList has built the
     * activity.
     */
    private val activity get() = controller.get()

    @Before
    fun start() {
        server = StubServer.start().also { it.pointAppHere() }
        server.setSubscription(true)
        logIn(server)
        syncCatalogue()
    }

    @After
    fun stop() {
        get<KemitjekDataBase>(KemitjekDataBase::class.java).close()
        stopKoin()
        server.close()
    }

    private fun openList(farm: Int): PaidProductsListFragment {
        // The farm is selected before the activity is built, so the list's first load already sees
        // it.
        selectFarms(farm)
        controller = Robolectric.buildActivity(PaidHostActivity::class.java, PaidHostActivity.intent(R.navigation.paid_product_list_navigation)).setup()
        settle()
        val list = activity.screen as PaidProductsListFragment
        // && binds tighter than ||. The wait ends when the list shows, or when the empty text
        // shows with no items and the server has no stocks for the farm, so a loading message
        // alone never ends it.
        waitFor("the stock list") { list.binding.productList.visibility == View.VISIBLE || list.binding.emptyText.visibility == View.VISIBLE && list.adapter.items.isEmpty() && server.stocks(farm).isEmpty() }
        return list
    }

    /** Taps the list row of [name]. */
    private fun PaidProductsListFragment.tap(name: String) {
        // Waits until a bound row carries the name, then clicks that row's selectableLayout and
        // runs the looper so the navigation happens.
        val rows = binding.productList
        waitFor("the row of $name") { (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.productName)?.text == name } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.productName)?.text == name }
            .requireViewById<View>(R.id.selectableLayout).performClick()
        settle()
    }

    /** Opens the details of a scanned catalogue product, as the paid scanner does. */
    private fun scanned(productId: Int, packageSize: Double): PaidProductDetailsFragment {
        // Uses the same argument keys as PaidProductsListFragment, with isProductList false as the
        // scanner passes it; offRegNo for 101 is "1-201".
        activity.navController.navigate(R.id.paidProductDetailsFragmentSingle, bundleOf(
            "product" to ShortProductInfo(productId = productId, offRegNo = "1-${productId + 100}", packageSize = packageSize,
                eAN13Code = ean(productId), productHash = 0),
            "isProductList" to false))
        settle()
        return details()
    }

    /**
     * Only 101, 103 and 107 have an EAN here; any other id throws on the !!.
     */
    private fun ean(productId: Int) = mapOf(101 to "5701234001010", 103 to "5701234001034", 107 to "5701234001072")[productId]!!

    private fun details(): PaidProductDetailsFragment {
        // Ready once the current screen is the details fragment with a view and its current page
        // bound.
        waitFor("the details") { (activity.screen as? PaidProductDetailsFragment)?.let { it.view != null && shownPage(it) != null } == true }
        return activity.screen as PaidProductDetailsFragment
    }

    /**
     * A ViewPager2's first child is its internal RecyclerView, and the holder is null until the
     * current page is laid out.
     */
    private fun shownPage(details: PaidProductDetailsFragment): View? =
        (details.binding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(details.binding.pager.currentItem)?.itemView

    private fun PaidProductDetailsFragment.page(): View = shownPage(this)!!

    private fun PaidProductDetailsFragment.text(id: Int) = page().requireViewById<TextView>(id).text.toString()

    private fun PaidProductDetailsFragment.names() = adapter.items.map { (it as ProductDetailsItem.PaidProductDetailsItem).paidProductDetails.productName }

    /**
     * Collects the text of every TextView under view, depth first, which is how a snackbar's
     * message is found in the window's decor view.
     */
    private fun shownTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitForSnackbar(text: Int) =
        waitFor("the snackbar") { activity.getString(text) in shownTexts(activity.window.decorView) }

    private fun quantities(farm: Int) = server.stocks(farm).associate { it.pesticideDbProductId to it.quantity }

    @Test
    fun detailsPageThroughTheListsStocksOrShowAScannedProductWithItsStockAndTheAmountStepsByPackageSize() {
        // Opened from the list, the pager holds the farm's three stocks in list order, with the
        // tapped one current at index 1. The amount starts at the stocked 40 and the add button is
        // invisible.
        openList(1).tap("Ukrudtfri 480 SL")
        var details = details()
        assertEquals(listOf("Svampex 250 EC", "Ukrudtfri 480 SL", "Manganvæk 500"), details.names())
        assertEquals(1, details.binding.pager.currentItem)
        assertEquals(activity.getString(R.string.in_stock, "40 l"), details.text(R.id.totalAmount))
        assertEquals("40", details.text(R.id.amountEdt))
        assertEquals(View.INVISIBLE, details.page().requireViewById<View>(R.id.addBtn).visibility)
        // false skips the scroll animation; the page change also sets the activity title through
        // updateTitle.
        details.binding.pager.setCurrentItem(2, false)
        waitFor("the third page") { shownPage(details) != null && details.text(R.id.productName) == "Manganvæk 500" }
        assertEquals(activity.getString(R.string.status_expiring), activity.title)

        activity.navController.navigateUp()
        // A scanned product opens on one page with the amount at one package, 5, and it steps by
        // 5: two adds make 15 and one remove makes 10.
        details = scanned(101, 5.0)
        assertEquals(listOf("Svampex 250 EC"), details.names())
        assertEquals(activity.getString(R.string.in_stock, "15 l"), details.text(R.id.totalAmount))
        assertEquals("5", details.text(R.id.amountEdt))
        details.page().requireViewById<View>(R.id.addBtn).performClick()
        details.page().requireViewById<View>(R.id.addBtn).performClick()
        assertEquals("15", details.text(R.id.amountEdt))
        details.page().requireViewById<View>(R.id.removeBtn).performClick()
        assertEquals("10", details.text(R.id.amountEdt))

        // A package of 2.4 shows rounded, and steps add up the exact sizes: three packages are 7.2.
        activity.navController.navigateUp()
        details = scanned(107, 2.4)
        val amount = details.page().requireViewById<TextView>(R.id.amountEdt)
        val add = details.page().requireViewById<View>(R.id.addBtn)
        assertEquals("2", amount.text.toString())
        add.performClick()
        add.performClick()
        assertEquals("7", amount.text.toString())
        // A cleared field counts as nothing.
        amount.text = ""
        // The cleared field plus one package gives 2.4, shown as 2.
        add.performClick()
        assertEquals("2", amount.text.toString())
    }

    @Test
    fun saveOnAProductWithoutStockCreatesItsEntryAndTheFarmsErrorsShowAsTheyShould() {
        openList(1)
        // Product 103 has no stock on farm 1, so the add button is visible. One add takes the
        // amount from 1 to 2, and saving creates a stock of 2.0 and returns to the list.
        var details = scanned(103, 1.0)
        assertEquals(View.VISIBLE, details.page().requireViewById<View>(R.id.addBtn).visibility)
        details.page().requireViewById<View>(R.id.addBtn).performClick()
        details.page().requireViewById<View>(R.id.saveBtn).performClick()
        waitForSnackbar(R.string.state_success)
        assertEquals(R.id.paidProductsListFragment, activity.navController.currentDestination?.id)
        assertEquals(2.0, quantities(1)[103])

        // After switching to farm 2, a pause and resume makes onResume reload, which empties the
        // cached stocks before the next scan.
        selectFarms(2)
        controller.pause().resume()
        waitFor("farm 2's empty stock") { runBlocking { get<StockDao>(StockDao::class.java).getStocksWithProducts().isEmpty() } }
        details = scanned(103, 1.0)
        details.page().requireViewById<View>(R.id.saveBtn).performClick()
        // For farm 2 the save brings up the dialog with no_pn_error; the screen stays on details
        // and nothing is created on the server.
        waitFor("the no-production-norm dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.no_pn_error), dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        dialog.dismiss()
        assertEquals(R.id.paidProductDetailsFragmentSingle, activity.navController.currentDestination?.id)
        assertTrue(server.stocks(2).isEmpty())

        // Farm 3 is selected without reopening anything, so the same page saves for it, and this
        // save shows the generic error snackbar.
        selectFarms(3)
        details.page().requireViewById<View>(R.id.saveBtn).performClick()
        waitForSnackbar(R.string.error)
        assertEquals(R.id.paidProductDetailsFragmentSingle, activity.navController.currentDestination?.id)
    }

    @Test
    fun saveOnAStockFromTheListPostsTheCountedQuantity() {
        openList(1).tap("Ukrudtfri 480 SL")
        val details = details()
        // Typing 35 over the stocked 40 posts 35 for product 102, the Ukrudtfri stock.
        details.page().requireViewById<TextView>(R.id.amountEdt).text = "35"
        details.page().requireViewById<View>(R.id.saveBtn).performClick()
        waitForSnackbar(R.string.state_success)
        assertEquals(35.0, quantities(1)[102])
        assertEquals(R.id.paidProductsListFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun deleteAsksThenDeletesTheStockOnTheServerAndFromTheCache() {
        openList(1).tap("Manganvæk 500")
        details()
        // Delete is in the activity's options menu. The confirmation dialog shows before the
        // server is touched, so all three stocks are still there.
        shadowOf(activity).clickMenuItem(R.id.delete)
        settle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(listOf(1, 2, 3), server.stocks(1).map { it.stockId })
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitForSnackbar(R.string.state_success)
        // Confirming removes stock 3 from the server and from the StockDao cache, then returns to
        // the list.
        assertEquals(listOf(1, 2), server.stocks(1).map { it.stockId })
        assertEquals(listOf(1, 2), runBlocking { get<StockDao>(StockDao::class.java).getStocksWithProducts().map { it.stock.stockId } })
        assertEquals(R.id.paidProductsListFragment, activity.navController.currentDestination?.id)
    }
}
