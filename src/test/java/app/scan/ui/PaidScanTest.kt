package app.scan.ui

import androidx.navigation.fragment.NavHostFragment
import app.scan.ui.ScannerScreens.history
import app.scan.ui.ScannerScreens.showBarcode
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
        scanner.showBarcode(scanner.startedCamera(), "5701234001010")

        val navController = NavHostFragment.findNavController(activity.host)
        until { navController.currentDestination?.id == R.id.paidProductDetailsFragment }
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals(101, (args.getSerializable("product") as ShortProductInfo).productId)
        assertFalse(args.getBoolean("isProductList"))
        assertTrue(history().isEmpty())
    }
}
