/*
 * Runs the free scanner end to end, from a camera frame to the details screen or the send-product
 * form, on top of the signed-in setup from SignedInScannerTest. A known code is fed with
 * keepShowing and must lead to the details; an unknown one is fed with showBarcode and must raise
 * the not-found banner. The known case also checks that going back restores the scanner, that
 * exactly one history entry exists, and that the review counter in SessionStore counts one scan.
 * The unknown case checks that the barcode travels to the send form as a NewProductInfo argument
 * and that nothing is saved.
 */
package app.scan.ui

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.scan.ui.ScannerScreens.history
import app.scan.ui.ScannerScreens.keepShowing
import app.scan.ui.ScannerScreens.koin
import app.scan.ui.ScannerScreens.showBarcode
import app.scan.ui.ScannerScreens.shownScreen
import app.scan.ui.ScannerScreens.startedCamera
import app.scan.ui.ScannerScreens.until
import app.storage.SessionStore
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.NewProductInfo
import dk.ixnefen.scanner.presentation.products.details.free.ui.ProductDetailsFragment
import dk.ixnefen.scanner.presentation.products.scanner.free.ui.ScannerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Free tab: a camera frame holding a catalogue product's EAN-13 barcode is looked up in the synced
 * catalogue, saved to the scan history and opens the product's details; an unknown one offers to
 * send the product in.
 */
@RunWith(RobolectricTestRunner::class)
class FreeScanTest : SignedInScannerTest() {

    @Test
    fun scannedBarcodeIsSavedToTheHistoryAndItsDetailsOpen() {
        val activity = ScannerScreens.launch(R.navigation.scanner_navigation).get()
        val scanner = activity.shownScreen() as ScannerFragment
        scanner.keepShowing(scanner.startedCamera(), "5701234001027")

        until { activity.shownScreen() is ProductDetailsFragment }
        val pager = activity.shownScreen()!!.requireView().findViewById<ViewPager2>(R.id.pager)!!
        // The pager's pages live in its RecyclerView child; the name appears once a page is bound.
        until { (pager.getChildAt(0) as RecyclerView).findViewById<TextView>(R.id.productName)?.text == "Ukrudtfri 480 SL" }
        // The nav controller confirms the destination, not only the fragment type.
        assertEquals(R.id.productDetailsFragment, NavHostFragment.findNavController(activity.host).currentDestination?.id)

        activity.onBackPressed()
        // Identity check: the same scanner instance must come back, resumed.
        until { activity.shownScreen() === scanner && scanner.isResumed }
        // Drains queued work so the history and the counter read below are final.
        ScannerScreens.idle()
        assertEquals(R.id.scannerFragment, NavHostFragment.findNavController(activity.host).currentDestination?.id)
        // Exactly one history entry, for product 102.
        assertEquals(listOf(102), history().map { it.productId })
        // The counter stored under this key must read one; the default 0 would mean it was never
        // written.
        assertEquals(1, koin<SessionStore>().getInt("in_app_review_scans_before_review", 0))
    }

    @Test
    fun unknownBarcodeShowsTheNotFoundBannerWhoseActionSendsTheCode() {
        val activity = ScannerScreens.launch(R.navigation.scanner_navigation).get()
        val scanner = activity.shownScreen() as ScannerFragment
        scanner.showBarcode(scanner.startedCamera(), "5701234001096")

        // An unknown code raises the banner instead of navigating.
        until { scanner.binding.errorView.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.product_not_found), scanner.binding.errorText.text.toString())
        // Tapping the banner is its send action.
        scanner.binding.errorView.performClick()
        val navController = NavHostFragment.findNavController(activity.host)
        until { navController.currentDestination?.id == R.id.sendProductFragment }
        // The send form receives the scanned code inside a serialized NewProductInfo argument.
        val sent = navController.currentBackStackEntry!!.arguments!!.getSerializable("newProductInfo") as NewProductInfo
        assertEquals("5701234001096", sent.barcode)
        // An unknown code is never saved.
        assertTrue(history().isEmpty())
    }
}
