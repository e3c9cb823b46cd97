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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** Paid tab: the same lookup opens the paid details with the product and keeps no history. */
@RunWith(RobolectricTestRunner::class)
class PaidScanTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start().also { it.pointAppHere() }
        ScannerScreens.signInAndSyncCatalogue(server)
        ScannerScreens.deviceWithCamera(permitted = true)
    }

    @After
    fun stop() {
        stopKoin()
        server.close()
    }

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
