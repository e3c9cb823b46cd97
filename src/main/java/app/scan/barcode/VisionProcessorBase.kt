package app.scan.barcode

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.util.Log
import app.scanner.overlay.BarcodeGraphic
import app.scanner.overlay.BitmapGraphic
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import dk.ixnefen.scanner.barcodescanner.common.BitmapUtils
import dk.ixnefen.scanner.barcodescanner.common.FrameMetadata
import dk.ixnefen.scanner.barcodescanner.common.VisionImageProcessor
import dk.ixnefen.scanner.barcodescanner.ui.GraphicOverlay
import java.nio.ByteBuffer

/**
 * Abstract base class for detection
 * This will take the  images and pass them on to an ML Vision detector.
 */
abstract class VisionProcessorBase<T> : VisionImageProcessor {

    // To keep track of latest frame waiting to be processed
    private var pendingFrameData: ByteBuffer? = null

    // Buffer which is being processed
    private var processingBuffer: ByteBuffer? = null

    /**
     * Paired with pendingFrameData; both are always set and cleared together.
     */
    private var pendingMetadata: FrameMetadata? = null

    private var processingMetadata: FrameMetadata? = null

    // To keep only latest frame on executor thread at a time
    @Synchronized
    override fun process(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay) {
        //Latest frames
        pendingFrameData = data
        pendingMetadata = frameMetadata

        // Checking detection is not already there and being processed or not
        if (processingBuffer == null && processingMetadata == null) {
            // Detection starts only when none is in flight. Otherwise this frame waits as pending
            // and replaces any frame already waiting, so at most one frame is queued.
            processPending(graphicOverlay)
        }
    }

    /**
     * Also runs from the success and failure callbacks. If no frame is pending, both processing
     * fields become null, which lets the next process() call start detection directly.
     */
    @Synchronized
    fun processPending(graphicOverlay: GraphicOverlay) {
        //Getting data from buffer for processing and resetting pending buffer
        processingBuffer = pendingFrameData
        processingMetadata = pendingMetadata
        pendingFrameData = null
        pendingMetadata = null

        // Check null then process
        processingBuffer?.let { data ->
            processingMetadata?.let {
                processBuffer(data, it, graphicOverlay)
            }
        }
    }

    /**
     * Barcode detection
     */
    override fun process(bitmap: Bitmap, graphicOverlay: GraphicOverlay) {
        val image = FirebaseVisionImage.fromBitmap(bitmap)
        // A bitmap comes with no camera image or metadata, so no BitmapGraphic background is
        // drawn.
        detectBarcodes(null, image, null, graphicOverlay)
    }

    fun processBuffer(data: ByteBuffer,
                      frameMetadata: FrameMetadata,
                      graphicOverlay: GraphicOverlay) {
        val metadata = FirebaseVisionImageMetadata.Builder()
                .setFormat(ImageFormat.NV21)
                .setWidth(frameMetadata.width)
                .setHeight(frameMetadata.height)
                .setRotation(frameMetadata.rotation)
                .build()
        // The bitmap is only drawn behind the boxes. Detection reads the raw NV21 buffer.
        val bitmap = BitmapUtils.getBitmap(data, frameMetadata)
        val image = FirebaseVisionImage.fromByteBuffer(data, metadata)
        detectBarcodes(bitmap, image, frameMetadata, graphicOverlay)
    }

    fun detectBarcodes(originalCameraImage: Bitmap?,
                       image: FirebaseVisionImage,
                       metadata: FrameMetadata?,
                       graphicOverlay: GraphicOverlay) {
        (this as BarcodeDetectorProcessor).detector.detectInImage(image)
                .addOnSuccessListener { qrCodes ->
                    graphicOverlay.clear()
                    originalCameraImage?.let { cameraImage ->
                        graphicOverlay.add(BitmapGraphic(graphicOverlay, cameraImage))
                    }

                    // Draw barcode
                    for (barcode in qrCodes) {
                        graphicOverlay.add(
                            BarcodeGraphic(
                                graphicOverlay,
                                barcode
                            )
                        )
                    }
                    graphicOverlay.postInvalidate()

                    // Report the barcodes only when some have been found
                    if (qrCodes.isNotEmpty()) {
                        (this as BarcodeDetectorProcessor).barcodeListener(qrCodes)
                    }
                    // The next pending frame is started from here, so only one detection runs at a
                    // time.
                    this@VisionProcessorBase.processPending(graphicOverlay)
                }
                .addOnFailureListener { e ->
                    Log.e(TAG, "Barcode detection failed $e")
                    // A failed frame still hands on to the next pending one.
                    this@VisionProcessorBase.processPending(graphicOverlay)
                }
    }

    companion object {
        private const val TAG = "BarcodeScanningPrc"
    }
}
