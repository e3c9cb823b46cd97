package app.scan.ui

import android.Manifest
import android.content.pm.PackageManager
import app.scan.ui.ScannerScreens.shownScreen
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.products.scanner.free.ui.ScannerFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Without the camera permission the scanner asks for it; refused, it says so and runs no camera. */
@RunWith(RobolectricTestRunner::class)
class PermissionDeniedTest {

    @Before
    fun start() = ScannerScreens.deviceWithCamera(permitted = false)

    @After
    fun stop() = stopKoin()

    @Test
    fun refusedCameraPermissionShowsTheToastAndNoCamera() {
        val activity = ScannerScreens.launch(R.navigation.scanner_navigation).get()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        ScannerScreens.idle()

        assertEquals(activity.getString(R.string.denied_permission), ShadowToast.getTextOfLatestToast())
        assertNull((activity.shownScreen() as ScannerFragment).binding.cameraPreview.cameraSource)
    }
}
