/*
 * Tests the free scan history screen through product_list_navigation in NavHostActivity. It seeds
 * ProductScanDao with catalogue entries and scans shaped as the scanner stores them. scan writes
 * both tables for the Scanned fixtures, and openHistory sets the graph and returns the list
 * fragment. rows, row and touch read and drive the laid-out RecyclerView, so the assertions check
 * what a user sees. The tests cover the empty state and tap-to-details, the sheet's stored sort
 * and scroll reset, long-press selection with select-all and confirmed delete, and the mailed
 * report.
 */
package app.productlist

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.products.ProductScanDao
import app.product.details.PaidProductRepository
import app.product.list.ProductListStore
import app.product.list.usecase.PaidProductListStore
import app.scan.query.buildQuery
import app.testing.NavHostActivity
import app.testing.idleFor
import app.testing.waitUntil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.persistence.models.CachedProduct
import dk.ixnefen.persistence.models.ScannedProduct
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.defaultProductFilter
import dk.ixnefen.scanner.presentation.model.list.UiProductItem
import dk.ixnefen.scanner.presentation.products.list.free.ui.ProductsListFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.util.Calendar
import java.util.Date

/**
 * The scan history tab, hosted through its own graph: the list over scannedProduct joined with
 * cachedProduct, its filter sheet, selection and delete, and the e-mail report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScanHistoryTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start().also { it.pointAppHere() }
    }

    @After
    fun stop() {
        stopKoin()
        server.close()
    }

    /**
     * Noon on the given day of one fixed month, with every other field cleared, so dates differ
     * only by dayOfMonth and sort by it. Day 0 falls before day 1.
     */
    private fun day(dayOfMonth: Int): Date =
        Calendar.getInstance().apply { clear(); set(2025, Calendar.MARCH, dayOfMonth, 12, 0) }.time

    /**
     * One fixture product: scanned is the day number passed to day for its scan date, and regUntil
     * and regFrom are optional registration bounds.
     */
    private class Scanned(
        val id: Int, val name: String, val group: String, val colorId: Int, val size: Double,
        val unit: String, val registrar: String, val scanned: Int, val regUntil: Date? = null, val regFrom: Date? = null
    )

    /**
     * Zenit shows as Approved with an end day. Basta shows as Under review. Alfa shows as Not
     * approved, with size 0 and no unit, so no amount is shown. Dispens carries an exemption
     * window from day 10 to day 20.
     */
    private val zenit = Scanned(1, "Zenit", "Svampemiddel", 1, 5.0, "l", "Agro A/S", 1, day(30))
    private val basta = Scanned(2, "Basta", "Svampemiddel", 2, 1.0, "kg", "Markservice", 2)
    private val alfa = Scanned(3, "Alfa", "Additiv", 5, 0.0, "", "Kemi ApS", 3)
    private val dispens = Scanned(4, "Dispens", "Svampemiddel", 3, 1.0, "l", "Agro A/S", 2, day(20), day(10))

    /** Puts the products in the catalogue and scans them, as the scanner does. */
    private fun scan(vararg products: Scanned) = runBlocking {
        /**
         * Catalogue rows go in first so each scan can join its product by prodId. offRegNo,
         * eAN13Code and productHashCode are all derived from id (hash = id × 11, so 11 for id 1),
         * which keeps the two tables in agreement.
         */
        val dao = get<ProductScanDao>(ProductScanDao::class.java)
        dao.insertProducts(products.map {
            CachedProduct(productId = it.id, productName = it.name, offRegNo = "1-${it.id}", eAN13Code = "57000000000${it.id}",
                packageSize = it.size, registrarName = it.registrar, colorId = it.colorId, regFromDate = it.regFrom, regUntilDate = it.regUntil,
                productHashCode = it.id * 11, productGroup = it.group, unit = it.unit, unitTypeCode = 1)
        })
        /**
         * Each product gets one scan, dated day(scanned), with colorOrderId taken from colorId.
         */
        products.forEach {
            dao.insertScannedProduct(ScannedProduct(cachedProductId = 0, prodId = it.id, offRegNo = "1-${it.id}",
                packageSize = it.size, eAN13Code = "57000000000${it.id}", productHashCode = it.id * 11,
                scanDate = day(it.scanned), colorOrderId = it.colorId))
        }
    }

    /**
     * Sets the list graph on the host and waits until its start fragment has a view before
     * returning it.
     */
    private fun openHistory(): Pair<NavHostActivity, ProductsListFragment> {
        val activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        activity.host.navController.setGraph(R.navigation.product_list_navigation)
        waitUntil("the list screen") { activity.host.childFragmentManager.primaryNavigationFragment?.view != null }
        return activity to activity.host.childFragmentManager.primaryNavigationFragment as ProductsListFragment
    }

    private fun ProductsListFragment.list(): RecyclerView = requireView().requireViewById<RecyclerView>(R.id.productList)

    /** The laid-out rows: "# group" for a header, "name | status | registrant | amount" for a product. */
    private fun ProductsListFragment.rows(): List<String> {
        val list = list()
        // Rows are read in on-screen order by their top, since a RecyclerView's child order need
        // not follow position. A bare TextView child counts as a group header.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }.map { row ->
            if (row is TextView) "# ${row.text}"
            else listOf(R.id.productName, R.id.status, R.id.regName, R.id.productAmount).joinToString(" | ") {
                // A hidden field reads as "-", so Alfa's amount shows "-".
                row.requireViewById<TextView>(it).run { if (visibility == View.VISIBLE) text.toString() else "-" }
            }
        }
    }

    private fun ProductsListFragment.row(name: String): View {
        val list = list()
        // Throws NoSuchElementException when no laid-out row has that name.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.productName)?.text == name }
    }

    /**
     * Sends a down and up pair at the row's centre, with the main looper advanced by holdMillis in
     * between. A 1000 ms hold is long enough to count as a long press, while 10 ms is a plain tap.
     */
    private fun touch(list: RecyclerView, row: View, holdMillis: Long) {
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        idleFor(holdMillis)
        // The up event reuses the down time, so both events belong to one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        idleFor(100)
    }

    /**
     * Reads the scans straight from the DAO in product-name order, to check that deletes reached
     * the database.
     */
    private fun storedScans(): List<String?> = runBlocking {
        get<ProductScanDao>(ProductScanDao::class.java).getUsersScans(buildQuery(ProductFilter.PRODUCT_NAME)).map { it.productName }
    }

    @Test
    fun emptyHistoryShowsTheEmptyTextThenScansAreListedAndATapOpensTheirDetails() {
        val (activity, fragment) = openHistory()
        val emptyText = fragment.requireView().requireViewById<TextView>(R.id.emptyText)
        // With nothing scanned, the empty_scan_history text shows.
        waitUntil("the empty text") { emptyText.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.empty_scan_history), emptyText.text.toString())

        // Scans inserted while the screen is open appear without reopening it.
        scan(zenit, alfa)
        // Four rows: Zenit and Alfa sit in different groups, so each gets a header.
        waitUntil("the scanned products") { fragment.rows().size == 4 }
        assertEquals(View.GONE, emptyText.visibility)
        assertEquals(listOf("# Svampemiddel", "Zenit | Approved | Agro A/S | 5.0 l", "# Additiv", "Alfa | Not approved | Kemi ApS | -"),
            fragment.rows())
        // Zenit's state marker is filled with the approved colour.
        assertEquals(activity.getColor(R.color.status_approved),
            (fragment.row("Zenit").requireViewById<View>(R.id.state).background as ColorDrawable).color)

        // A tap on selectableLayout opens the details screen.
        fragment.row("Zenit").requireViewById<View>(R.id.selectableLayout).performClick()
        idleFor(100)
        assertEquals(R.id.productDetailsFragment, activity.host.navController.currentDestination?.id)
        // openedDetails holds one entry for each details screen opened; the second part of an
        // entry is its argument bundle.
        val args = activity.host.openedDetails.single().second!!
        // The product argument carries Zenit's keys: id 1, reg. no. "1-1", size 5.0, its EAN, and
        // hash 11, which is id × 11.
        assertEquals(ShortProductInfo(productId = 1, offRegNo = "1-1", packageSize = 5.0, eAN13Code = "570000000001", productHash = 11),
            args.getSerializable("product"))
        assertTrue(args.getBoolean("isProductList"))
    }

    @Test
    fun aSortChosenInTheSheetIsStoredReordersTheListAndScrollsItToTheTop() {
        // Twelve fillers in a third group, scanned on day 0, make the list long enough to scroll.
        // The %02d padding keeps name order the same as number order.
        val fillers = (1..12).map { Scanned(10 + it, "Produkt %02d".format(it), "Ukrudtsmiddel", 7, 2.0, "l", "Agro A/S", 0) }
        scan(zenit, basta, alfa, *fillers.toTypedArray())
        val (activity, fragment) = openHistory()
        // 18 items: 15 products plus three group headers.
        waitUntil("the whole history") { fragment.adapter.items.size == 18 }
        val names = {
            fragment.adapter.items.map { if (it is UiProductItem.Header) it.groupName else (it as UiProductItem.Item).product.productName }
        }
        // Within Svampemiddel, Basta sorts before Zenit by name, and the Additiv group with Alfa
        // comes last.
        assertEquals(listOf("Svampemiddel", "Basta", "Zenit", "Ukrudtsmiddel"), names().take(4))
        assertEquals(listOf("Additiv", "Alfa"), names().takeLast(2))
        val sheet = fragment.binding.bottomSheet.bottomSheet
        // The sheet opens on the product-group option, which is the default order.
        assertTrue(sheet.requireViewById<RadioButton>(R.id.chkProductGroup).isChecked)

        val list = fragment.list()
        // Scrolling to the last item lets the later jump back to the top be seen.
        list.scrollToPosition(17)
        waitUntil("the list's end") { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0 }

        shadowOf(activity).clickMenuItem(R.id.showFilter)
        waitUntil("the open sheet") { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED }
        sheet.requireViewById<RadioButton>(R.id.chkDate).performClick()
        // Date order lists the newest scans first: Alfa (day 3), Basta (day 2), Zenit (day 1),
        // with the day-0 fillers after them.
        waitUntil("the date order") { names().take(3) == listOf("Alfa", "Basta", "Zenit") }
        // Date order drops the three headers, leaving the 15 products.
        assertEquals(15, fragment.adapter.items.size)
        // The chosen order is saved in ProductListStore, while the two paid stores keep their
        // default.
        assertEquals(ProductFilter.DATE, get<ProductListStore>(ProductListStore::class.java).getFilter())
        // The paid stock list and its details keep their own filter.
        assertEquals(defaultProductFilter, get<PaidProductListStore>(PaidProductListStore::class.java).getFilter())
        assertEquals(defaultProductFilter, get<PaidProductRepository>(PaidProductRepository::class.java).getFilter())

        // Back collapses the open sheet, and by then the list is scrolled back to its first item.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the list's top") {
            BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_COLLAPSED &&
                (list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
        }
    }

    @Test
    fun longPressStartsSelectionSelectAllAndDeleteRemoveTheChosenScans() {
        scan(zenit, basta, alfa)
        val (activity, fragment) = openHistory()
        // Five items: two headers and three products.
        waitUntil("the scanned products") { fragment.adapter.items.size == 5 }
        // Lets pending layout finish before the rows are read and touched.
        idleFor(500)
        // Within Svampemiddel, Basta comes before Zenit, and Alfa's amount is hidden.
        assertEquals(listOf("# Svampemiddel", "Basta | Under review | Markservice | 1.0 kg", "Zenit | Approved | Agro A/S | 5.0 l",
            "# Additiv", "Alfa | Not approved | Kemi ApS | -"), fragment.rows())

        // A one-second hold starts action mode with only Basta, id 2, selected, and it opens no
        // details screen.
        touch(fragment.list(), fragment.row("Basta"), holdMillis = 1000)
        val mode = fragment.actionMode!!
        assertEquals(listOf(2L), fragment.tracker.selection.toList())
        assertTrue(activity.host.openedDetails.isEmpty())

        // select_all selects all three scans, and a short tap on Alfa then deselects it, leaving
        // ids 1 and 2.
        mode.menu.performIdentifierAction(R.id.select_all, 0)
        waitUntil("all selected") { fragment.tracker.selection.size() == 3 }
        touch(fragment.list(), fragment.row("Alfa"), holdMillis = 10)
        assertEquals(setOf(1L, 2L), fragment.tracker.selection.toSet())
        // Selected rows are drawn as activated.
        waitUntil("the selected rows drawn") { fragment.row("Zenit").requireViewById<View>(R.id.selectableLayout).isActivated }

        // Delete first shows delete_question in a MaterialDialog, and only the positive button
        // removes the selected scans.
        mode.menu.performIdentifierAction(R.id.delete, 0)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.requireViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message)
            .text.toString() == activity.getString(R.string.delete_question))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()

        // Both the DAO and the list end up holding only Alfa, and action mode is closed.
        waitUntil("the rows gone") { storedScans() == listOf("Alfa") && fragment.rows() == listOf("# Additiv", "Alfa | Not approved | Kemi ApS | -") }
        assertNull(fragment.actionMode)
        assertTrue(activity.host.openedDetails.isEmpty())

        // Deleting the last row leaves only the empty text.
        touch(fragment.list(), fragment.row("Alfa"), holdMillis = 1000)
        // Deletes the last remaining scan the same way.
        fragment.actionMode!!.menu.performIdentifierAction(R.id.delete, 0)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val emptyText = fragment.requireView().requireViewById<TextView>(R.id.emptyText)
        // Once the table is empty, the empty text returns and the list itself is hidden.
        waitUntil("the empty text") { storedScans().isEmpty() && emptyText.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.list().visibility)
    }

    @Test
    fun historyIsSentAsAnHtmlReportThroughAMailtoChooser() {
        // Dispens has an exemption window, Zenit an end day and Alfa neither, so each kind of
        // status line appears once.
        scan(zenit, dispens, alfa)
        val (activity, fragment) = openHistory()
        waitUntil("the scanned products") { fragment.rows().size == 5 }

        shadowOf(activity).clickMenuItem(R.id.sendHistory)
        waitUntil("the chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        // The report is sent through a chooser that wraps an ACTION_SENDTO mailto: intent, which
        // offers only mail apps.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("Scanned products", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Blank lines are dropped, so only content lines are compared.
        val body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().lines().filter { it.isNotBlank() }
        // Entries follow the list's default order: Dispens and Zenit from Svampemiddel by name,
        // then Alfa. Each entry is a dd-MM-yyyy scan date, a line with name, reg. no. and
        // registrar, and a status line.
        assertEquals(listOf(
            "Scan history",
            "02-03-2025:", "Dispens, reg. no. 1-4, Agro A/S", "The product has an exemption from 10-03-2025 until 20-03-2025.",
            "01-03-2025:", "Zenit, reg. no. 1-1, Agro A/S", "Approved until 30-03-2025.",
            "03-03-2025:", "Alfa, reg. no. 1-3, Kemi ApS", "The product is not approved."
        ), body)
    }
}
