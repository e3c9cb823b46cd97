/*
 * Scans a catalogue code on the paid scanner graph and follows it to the paid details and back.
 * The destination receives the product as a serialized ShortProductInfo plus an isProductList flag
 * that must be false for a scan, and the history stays empty. Going back must return the same
 * scanner instance, resumed, on its own destination.
 */
package app.scan.ui

import androidx.navigation.fragment.NavHostFragment
import app.scan.ui.ScannerScreens.history
import app.scan.ui.ScannerScreens.keepShowing
import app.scan.ui.ScannerScreens.shownScreen
import app.scan.ui.ScannerScreens.startedCamera
import app.scan.ui.ScannerScreens.until
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.products.scanner.paid.ui.PaidScannerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paid tab: the same lookup opens the paid details with the product and keeps no history. */
@RunWith(RobolectricTestRunner::class)
class PaidScanTest : SignedInScannerTest() {

    @Test
    fun scannedBarcodeOpensThePaidDetailsWithoutSavingAScan() {
        val activity = ScannerScreens.launch(R.navigation.paid_scanner_navigation).get()
        val scanner = activity.shownScreen() as PaidScannerFragment
        val navController = NavHostFragment.findNavController(activity.host)
        scanner.keepShowing(scanner.startedCamera(), "5701234001010")
        // The paid details are identified by destination id, so the nav controller is polled.
        until { navController.currentDestination?.id == R.id.paidProductDetailsFragment }
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals(101, (args.getSerializable("product") as ShortProductInfo).productId)
        // Must be false for a single scanned product.
        assertFalse(args.getBoolean("isProductList"))
        assertTrue(history().isEmpty())

        activity.onBackPressed()
        // Identity check: the scanner instance itself comes back, resumed.
        until { activity.shownScreen() === scanner && scanner.isResumed }
        ScannerScreens.idle()
        assertEquals(R.id.paidScannerFragment, navController.currentDestination?.id)
    }
}
