/*
 * Feeds one synthetic camera frame through the real scanning pipeline under Robolectric and checks
 * that the decoded value reaches the callback. The test wires a GraphicOverlay, a
 * CameraSourcePreview and a CameraSource together by hand, and attaches a BarcodeDetectorProcessor
 * whose callback collects raw values. It then fires the fake surface's callbacks so the preview
 * opens the camera. An NV21 frame from nv21Frame is pushed through the shadow camera's preview
 * callback, and the test polls the main looper until a value appears or ten seconds pass.
 */
package app.scan.barcode

import android.app.Activity
import android.app.Application
import android.hardware.Camera
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import dk.ixnefen.scanner.barcodescanner.common.CameraSource
import dk.ixnefen.scanner.barcodescanner.ui.CameraSourcePreview
import dk.ixnefen.scanner.barcodescanner.ui.GraphicOverlay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera

/**
 * A camera preview frame holding an EAN-13 barcode reaches the result listener as its value:
 * preview surface -> CameraSource -> BarcodeDetectorProcessor -> detector -> listener, joined as
 * BarcodeScanner.setResultListener and start() join them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeScanTest {

    @Test
    fun previewFrameWithEan13GivesItsValue() {
        // Registers a back-facing camera with id 0 so CameraSource has a camera to open.
        @Suppress("DEPRECATION")
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().build()
        val overlay = GraphicOverlay(activity, attrs)
        val preview = CameraSourcePreview(activity, attrs)
        val source = CameraSource(activity, overlay)
        val received = mutableListOf<String?>()
        source.setMachineLearningFrameProcessor(BarcodeDetectorProcessor { barcodes -> received += barcodes.map { it.rawValue } })
        preview.overlay = overlay
        preview.cameraSource = source
        // startPending marks a start as wanted; with the overlay and source already set,
        // startIfReady and the later surfaceCreated call let the preview open the camera.
        preview.startPending = true
        preview.startIfReady()
        // The surface appears and the preview starts the camera.
        val holder = shadowOf(preview.surfaceView).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }

        // The frame must match the size the camera was started with, so that size is read back
        // from the source rather than chosen here.
        val size = source.previewSize!!
        // Hands the frame to the preview callback that CameraSource registered, as a real camera
        // would.
        shadowOf(source.camera).invokePreviewCallback(nv21Frame("5701234001010", size.width, size.height))
        // The result can arrive later and through the main looper, so the loop both sleeps and
        // drains the looper; the ten-second deadline keeps the test from hanging when nothing
        // decodes.
        val deadline = System.currentTimeMillis() + 10_000
        while (received.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Released before asserting, so the camera and its processing stop at the end of the test.
        source.release()

        // Exactly one value: a second delivery or an extra decode would fail the list comparison.
        assertEquals(listOf("5701234001010"), received)
    }

    /** A frame as the camera delivers it (NV21): the barcode printed black on white in the middle. */
    private fun nv21Frame(code: String, width: Int, height: Int): ByteArray {
        // The barcode is asked for at two thirds of the width and a third of the height; for a
        // 640×480 preview that is 426×160, and the writer may return a wider matrix to fit the
        // symbol.
        val matrix = EAN13Writer().encode(code, BarcodeFormat.EAN_13, width * 2 / 3, height / 3)
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane, hence
        // width*height*3/2 bytes; luma -1 is 0xFF (white) and chroma -128 is 0x80 (no colour), so
        // the frame starts blank white.
        val frame = ByteArray(width * height * 3 / 2) { if (it < width * height) -1 else -128 }
        // Centres the matrix: a 426-wide matrix in a 640-wide frame gives left = 107.
        val left = (width - matrix.width) / 2
        val top = (height - matrix.height) / 2
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            // Only set modules are painted, as luma 0 (black), in the luma plane, where the row
            // stride is width.
            if (matrix[x, y]) frame[(top + y) * width + left + x] = 0
        }
        return frame
    }
}
