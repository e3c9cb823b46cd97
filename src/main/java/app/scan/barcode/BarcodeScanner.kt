/*
 * Connects the camera preview, the graphic overlay and a barcode frame processor, and adds pinch
 * zoom and a flash toggle. setResultListener must run first, because it creates the only
 * CameraSource; until then start() does nothing, and resume() only clears the preview. A failed
 * start releases the source and drops it, so a new setResultListener call is needed before
 * scanning can run again.
 */
package app.scan.barcode

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.ScaleGestureDetector
import app.databinding.BarcodeScannerBaseBinding
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import dk.ixnefen.scanner.barcodescanner.common.CameraSource
import java.io.IOException

/**
 * Implementation of BarcodeScanner2 for QR/Barcode scanner using Google MLKit
 */
class BarcodeScanner(
    private val binding: BarcodeScannerBaseBinding,
    private val activity: Activity?
) : ScannerManager {

    private var scaleDetector: ScaleGestureDetector? = null
    private var cameraSource: CameraSource? = null
    /**
     * Starts off and flips on each pause() call, even when there is no camera source to apply it
     * to.
     */
    private var flashEnabled: Boolean = false

    /**
     * Makes a source only when none exists, so repeated setResultListener calls keep the same
     * camera and just attach a new processor.
     */
    private fun createCameraSource() {
        activity?.let {
            if (cameraSource == null) {
                binding.graphicOverlay.let { overlay ->
                    cameraSource = CameraSource(it, overlay)
                }
            }
        }
    }

    /**
     * Sets the result listener for processing or subscribe of the found codes
     * @param barcodeDetectListener listener for barcode which has been found
     */
    override fun setResultListener(barcodeDetectListener: (barcode: List<FirebaseVisionBarcode>) -> Unit) {
        // Without an activity no camera can be created, so the listener is dropped without notice.
        activity ?: return
        createCameraSource()
        val barcodeProcessor = BarcodeDetectorProcessor { barcode ->
            barcodeDetectListener(barcode)
        }
        cameraSource?.setMachineLearningFrameProcessor(barcodeProcessor)
    }

    /**
     * Zoom in/out using pinch gesture
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupZoom() {
        activity?.let {
            scaleDetector = ScaleGestureDetector(it, ScaleListener())
            // Returns false before setupZoom has created a detector, leaving the touch unconsumed.
            binding.contentLayout.setOnTouchListener { _, motionEvent ->
                scaleDetector?.onTouchEvent(motionEvent) ?: false
            }
        }
    }

    override fun start() {
        // Does nothing until setResultListener has created a source, or after a failed start has
        // cleared it.
        cameraSource?.let { source ->
            try {
                val preview = binding.cameraPreview
                preview.overlay = binding.graphicOverlay
                preview.cameraSource = source
                preview.startPending = true
                preview.startIfReady()
            } catch (e: IOException) {
                Log.e(TAG, "Unable to start camera source.", e)
                // After this, start() and resume() do nothing until a new source is created.
                source.release()
                cameraSource = null
            }
        }
    }

    override fun stop() {
        // The field is kept, so resume() can give the same source back to the preview.
        binding.cameraPreview.cameraSource?.stop()
    }

    override fun resume() {
        val preview = binding.cameraPreview
        val source = cameraSource
        // Without a source the preview's current one is only stopped
        if (source == null) {
            preview.cameraSource?.stop()
        }
        preview.cameraSource = source
        if (source != null) {
            preview.startPending = true
            try {
                preview.startIfReady()
            } catch (e: IOException) {
                Log.e(TAG, "Unable to start camera source.", e)
                source.release()
                cameraSource = null
            }
        }
    }

    /**
     * Get flash light mode
     */
    override fun isScanning(): Boolean = flashEnabled

    /**
     * Toggle flash light in camera
     */
    override fun pause() {
        // Two calls return the flash to off and make isScanning() false again.
        flashEnabled = !flashEnabled
        cameraSource?.setFlashLightMode(flashEnabled)
    }

    /**
     * Releases the camera source
     */
    override fun release() {
        cameraSource?.release()
    }

    /**
     * Scale listener class for zoom
     */
    inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Returning false keeps the scale factor counting from the start of the gesture, so
         * onScaleEnd sees the whole pinch.
         */
        override fun onScale(detector: ScaleGestureDetector) = false

        override fun onScaleBegin(detector: ScaleGestureDetector) = true

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // Zoom is applied once per gesture; spreading the fingers from 200 to 300 pixels apart
            // passes 1.5.
            cameraSource?.doZoom(detector.scaleFactor)
        }

    }

    companion object {
        private const val TAG = "BCScanner"
    }

}
