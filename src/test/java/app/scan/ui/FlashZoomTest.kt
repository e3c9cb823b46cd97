/*
 * Checks the flash switch and the pinch-to-zoom gesture on the free scanner against a Robolectric
 * camera. The test launches the scanner graph, waits for the started camera, then writes
 * capability parameters onto it so torch and zoom are available. Two clicks on the flash button
 * must each flip both the button's activated state and the camera's flash mode. A two-finger
 * gesture is built from raw MotionEvents and dispatched to the content layout, after which the
 * camera's zoom is read back.
 */
package app.scan.ui

import android.hardware.Camera
import android.os.SystemClock
import android.view.MotionEvent
import app.scan.ui.ScannerScreens.shownScreen
import app.scan.ui.ScannerScreens.startedCamera
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.products.scanner.free.ui.ScannerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The toolbar's flash switch turns the camera's torch on and off; a pinch zooms the camera. */
@RunWith(RobolectricTestRunner::class)
class FlashZoomTest {

    @Before
    fun start() = ScannerScreens.deviceWithCamera(permitted = true)

    @After
    fun stop() = stopKoin()

    @Suppress("DEPRECATION")
    @Test
    fun flashSwitchTogglesTheTorchAndPinchZooms() {
        val activity = ScannerScreens.launch(R.navigation.scanner_navigation).get()
        val scanner = activity.shownScreen() as ScannerFragment
        val camera = scanner.startedCamera()
        // The device's camera has a torch and zooms in 30 steps.
        camera.parameters = camera.parameters.apply {
            set("flash-mode-values", "off,torch"); set("zoom-supported", "true"); set("max-zoom", "30"); set("zoom", "0")
        }

        scanner.flashButton.performClick()
        // The activated state and the torch must change together on each click.
        assertTrue(scanner.flashButton.isActivated)
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
        scanner.flashButton.performClick()
        assertFalse(scanner.flashButton.isActivated)
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.parameters.flashMode)

        // Two fingers 200 px apart spread to 600 and then to 1200 px: the pinch doubles its span.
        val content = scanner.binding.contentLayout
        // All events share this down time; each gets its own offset in milliseconds.
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, time: Long, vararg xs: Float) {
            // Pointer ids 0 and 1 stay fixed so each finger can be tracked across events.
            val ids = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 300f; pressure = 1f; size = 1f } }
            // Meta state, button state, device id, edge flags, source and flags are all zero;
            // precision is 1 on both axes.
            val event = MotionEvent.obtain(start, start + time, action, xs.size, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
            content.dispatchTouchEvent(event)
            event.recycle()
        }
        // Pointer index 1 placed in the action's index bits, so the second finger's down and up
        // events name it.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        touch(MotionEvent.ACTION_DOWN, 0, 500f)
        touch(MotionEvent.ACTION_POINTER_DOWN or second, 10, 500f, 700f)
        touch(MotionEvent.ACTION_MOVE, 20, 300f, 900f)
        touch(MotionEvent.ACTION_MOVE, 30, 0f, 1200f)
        touch(MotionEvent.ACTION_POINTER_UP or second, 40, 0f, 1200f)
        // Lifting the last finger closes the gesture.
        touch(MotionEvent.ACTION_UP, 50, 0f)

        // The pinch ends at the max-zoom of 30 set above.
        assertEquals(30, camera.parameters.zoom)
    }
}
