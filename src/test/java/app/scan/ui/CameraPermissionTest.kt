/*
 * Covers the main screen's first start when the camera permission is missing, and what each answer
 * to the request does. Each test signs in against a stub server, marks the device as having a
 * camera without permission, and waits for the Scanner tab's fragment to resume. answer() plays
 * the system's part: it takes the single pending request from the shadow activity, pauses, grants
 * if needed, returns the result intent and resumes. The granted case then scans a code into the
 * history; the refused case expects one toast, no camera source and a working manual search.
 */
package app.scan.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import app.auth.logIn
import app.scan.ui.ScannerScreens.history
import app.scan.ui.ScannerScreens.showBarcode
import app.scan.ui.ScannerScreens.startedCamera
import app.scan.ui.ScannerScreens.until
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.kemitjekapp.presentation.MainActivity
import dk.ixnefen.scanner.presentation.products.scanner.free.ui.ScannerFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/**
 * First start of the main screen without the camera permission: the scanner views that are made
 * ask one question, and the user's answer reaches the shown Scanner.
 */
@RunWith(RobolectricTestRunner::class)
class CameraPermissionTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        // The app is pointed at the stub server before logIn uses it, and the subscription flag is
        // set before any screen reads it.
        server = StubServer.start().also { it.pointAppHere(); it.setSubscription(true) }
        logIn(server)
        ScannerScreens.deviceWithCamera(permitted = false)
    }

    @After
    fun stop() {
        // Koin is a global context; stopping it lets the next test's app start a fresh one.
        stopKoin()
        server.close()
    }

    @Test
    fun allowedTheShownScannerRunsTheCameraAndScans() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val scanner = shownScanner(main.get())
        // The request alone shows no toast.
        assertEquals(0, ShadowToast.shownToastCount())

        answer(main, PackageManager.PERMISSION_GRANTED)
        // Granting shows no toast either.
        assertEquals(0, ShadowToast.shownToastCount())
        scanner.showBarcode(scanner.startedCamera(), "5701234001027")
        // The scanned code must reach the history as product 102; until keeps polling until it
        // does.
        until { history().map { it.productId } == listOf(102) }
    }

    @Test
    fun refusedOneToastNoCameraAndTheManualSearchStillWorks() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val scanner = shownScanner(main.get())

        answer(main, PackageManager.PERMISSION_DENIED)
        // Exactly one toast for the refusal, carrying the denied_permission text.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(main.get().getString(R.string.denied_permission), ShadowToast.getTextOfLatestToast())
        // After a refusal the preview was never given a camera source.
        assertNull(scanner.binding.cameraPreview.cameraSource)

        val sheet = scanner.binding.manualSearchBottomSheet
        scanner.binding.actionButton.performClick()
        until { scanner.manualSearchBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED }
        sheet.searchQuery.setText("1-20")
        sheet.searchQuery.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Eight products are listed, so the manual search runs without the camera.
        until { sheet.productList.adapter?.itemCount == 8 }
    }

    /** After the first start's catalogue download, the Scanner tab's screen, resumed. */
    private fun shownScanner(activity: MainActivity): ScannerFragment {
        // Each NavHostFragment's shown child is its primaryNavigationFragment.
        fun NavHostFragment.shown() = childFragmentManager.primaryNavigationFragment
        // Walks two levels: the activity's host shows a screen whose own child host must show the
        // ScannerFragment; any other screen along the way yields null.
        val shown = {
            val main = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).shown()
            (main?.childFragmentManager?.primaryNavigationFragment as? NavHostFragment)?.shown() as? ScannerFragment
        }
        // The lookup is re-evaluated on each poll because the nested hosts and their screens do
        // not exist at first.
        until { shown()?.isResumed == true }
        return shown()!!
    }

    /**
     * The system's answer to the one open request: its dialog pauses the activity, the result comes
     * back to the activity that asked, then the activity resumes.
     */
    private fun answer(controller: ActivityController<MainActivity>, result: Int) {
        val activity = controller.get()
        // Takes the permission request from the shadow's queue of activities started for a result.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // Nothing else may be queued: a second request would mean more than one question was
        // asked.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        val permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)
        // Only the camera permission is asked for.
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), permissions)

        // Pausing first matches the dialog covering the activity.
        controller.pause()
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded before the result arrives, so a permission check made while
            // handling the result sees it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        }
        val answer = Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result))
        // RESULT_OK with the names and a per-permission result array is the form a permission
        // request's result takes; the activity routes it to the callback that asked.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
        controller.resume()
        // Lets work posted by the result and the resume finish before the test asserts.
        ScannerScreens.idle()
    }
}
