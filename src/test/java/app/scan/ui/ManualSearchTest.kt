/*
 * Exercises the manual search sheet on the free scanner, and a device without a camera. The first
 * test opens the sheet with the action button and checks the camera is released while it is open.
 * It then runs three queries: one too short to enable submit, one that finds nothing, and one that
 * lists eight products, whose second row is tapped and must land in the history. The second test
 * removes every camera before launch and checks the scanner stays resumed through a surface and a
 * layout pass.
 */
package app.scan.ui

import android.view.View
import app.scan.ui.ScannerScreens.shownScreen
import app.scan.ui.ScannerScreens.startedCamera
import app.scan.ui.ScannerScreens.surfaceReady
import app.scan.ui.ScannerScreens.until
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.products.details.free.ui.ProductDetailsFragment
import dk.ixnefen.scanner.presentation.products.scanner.free.ui.ScannerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowCamera

/**
 * The manual sheet: a reg. no. or name of more than two characters is searched; nothing found
 * shows the not-found text, several products are listed and a tapped one opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class ManualSearchTest : SignedInScannerTest() {

    @Test
    fun typedQueryFindsNothingThenListsProductsAndOpensOne() {
        val activity = ScannerScreens.launch(R.navigation.scanner_navigation).get()
        val scanner = activity.shownScreen() as ScannerFragment
        val sheet = scanner.binding.manualSearchBottomSheet
        // The camera must be running first, so the check below shows that opening the sheet
        // released it.
        scanner.startedCamera()
        scanner.binding.actionButton.performClick()
        until { scanner.manualSearchBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED }
        // The camera rests while the sheet is open.
        assertNull(scanner.binding.cameraPreview.cameraSource!!.camera)

        sheet.searchQuery.setText("ab")
        ScannerScreens.idle()
        // Two characters leave submit disabled; a query needs more than two.
        assertFalse(sheet.submitButton.isEnabled)

        sheet.searchQuery.setText("Zyklon")
        // Enabling can lag the text change, so it is polled.
        until { sheet.submitButton.isEnabled }
        sheet.submitButton.performClick()
        until { sheet.errorView.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.product_not_found), sheet.errorText.text.toString())

        sheet.searchQuery.setText("1-20")
        sheet.searchQuery.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        // Waits for the adapter and for at least two laid-out rows, since row 1 is clicked.
        until { sheet.productList.adapter?.itemCount == 8 && sheet.productList.childCount > 1 }
        // Read before the click so its id can be compared with what is saved.
        val tapped = scanner.manualSearchAdapter.items[1]
        sheet.productList.getChildAt(1).performClick()

        until { activity.shownScreen() is ProductDetailsFragment }
        // Opening from the manual list saves that product, and only it, to the history.
        assertEquals(listOf(tapped.productId), ScannerScreens.history().map { it.productId })
    }

    @Test
    fun aDeviceWithoutACameraKeepsTheScannerOnScreenThroughALayoutPass() {
        // With no camera registered, opening one finds nothing.
        ShadowCamera.clearCameraInfo()
        val activity = ScannerScreens.launch(R.navigation.scanner_navigation).get()
        val scanner = activity.shownScreen() as ScannerFragment
        val preview = scanner.binding.cameraPreview
        scanner.surfaceReady()
        // Forces a layout pass while the surface is ready and no camera exists.
        preview.requestLayout()
        ScannerScreens.idle()
        // The source exists but holds no camera.
        assertNull(preview.cameraSource!!.camera)
        // Still resumed: the missing camera neither closed nor replaced the screen.
        assertTrue(scanner.isResumed)
    }
}
