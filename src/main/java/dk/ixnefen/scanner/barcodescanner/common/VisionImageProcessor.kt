package dk.ixnefen.scanner.barcodescanner.common

import android.graphics.Bitmap
import com.google.firebase.ml.common.FirebaseMLException
import dk.ixnefen.scanner.barcodescanner.ui.GraphicOverlay
import java.nio.ByteBuffer

/** An interface to process the image with different vision detectors and custom image models.  */
interface VisionImageProcessor {

  /**
   * Process the bitmap image.
   *
   * @param bitmap - The bitmap image.
   * @param graphicOverlay - Graphic overlay view for displaying graphics.
   */
  fun process(
      bitmap: Bitmap,
      graphicOverlay: GraphicOverlay)

  /**
   * Process the ByteBuffer data, passing along other metadata such as frame dimensions,
   * rotation angle, and whether the camera is front-facing.
   *
   * @param data - Camera data in ByteBuffer format.
   * @param frameMetadata - Metadata associated with the camera frame.
   * @param graphicOverlay - Graphic overlay view for displaying graphics.
   */
  @Throws(FirebaseMLException::class)
  fun process(
      data: ByteBuffer,
      frameMetadata: FrameMetadata,
      graphicOverlay: GraphicOverlay)

  /** Stops the detector from processing additional images.  */
  fun stop()
}
