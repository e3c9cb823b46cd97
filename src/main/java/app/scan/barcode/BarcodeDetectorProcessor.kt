/*
 * Supplies the Firebase vision barcode detector and the callback that VisionProcessorBase reaches
 * by casting itself to this class, calling the callback only with non-empty results. The detector
 * is built on first use and closed in stop(), where a close failure is only logged.
 */
package app.scan.barcode

import android.util.Log
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import java.io.IOException

/**
 * Barcode detector processor that reports found barcodes to a listener.
 */
class BarcodeDetectorProcessor(val barcodeListener: (barcode: List<FirebaseVisionBarcode>) -> Unit) :
    VisionProcessorBase<List<FirebaseVisionBarcode>>() {

    /**
     * Created on first access, so calling stop() before any frame was detected builds a detector
     * only to close it.
     */
    val detector: FirebaseVisionBarcodeDetector by lazy {
        FirebaseVision.getInstance().visionBarcodeDetector
    }

    override fun stop() {
        try {
            detector.close()
        } catch (e: IOException) {
            Log.e(TAG, "Exception thrown while trying to close Barcode Detector: $e")
        }

    }

    companion object {
        private const val TAG = "BarcodeScanningPrc"
    }
}
