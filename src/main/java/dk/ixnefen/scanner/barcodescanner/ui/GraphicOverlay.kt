package dk.ixnefen.scanner.barcodescanner.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import dk.ixnefen.scanner.barcodescanner.common.CameraSource
import java.util.ArrayList

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview). The creator can add graphics objects and clear them, triggering the
 * appropriate drawing and invalidation within the view.
 *
 *
 * Supports scaling and mirroring of the graphics relative the camera's preview properties. The
 * idea is that detection items are expressed in terms of a preview size, but need to be scaled up
 * to the full view size, and also mirrored in the case of the front-facing camera.
 *
 *
 * Associated [Graphic] items should use the following methods to convert to view coordinates
 * for the graphics that are drawn:
 *
 *
 * 1. [Graphic.scaleX] adjusts the size of the supplied value from the preview scale to the
 * view scale.
 * 2. [Graphic.translateX] adjusts the coordinate from the preview's coordinate system to the
 * view coordinate system.
 */
class GraphicOverlay(
        context: Context,
        attrs: AttributeSet
) : View(context, attrs) {
  private val lock = Any()
  private var previewWidth: Int = 0
  private var widthScale = 1.0f
  private var previewHeight: Int = 0
  private var heightScale = 1.0f
  private var facing = 0
  private val graphics = ArrayList<Graphic>()

  /** Vertical scale from the preview to this view, as of the latest draw.  */
  val heightScaleFactor: Float
    get() = heightScale

  /**
   * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
   * this and implement the [Graphic.draw] method to define the graphics element. Add
   * instances to the overlay using [GraphicOverlay.add].
   */
  abstract class Graphic(protected val overlay: GraphicOverlay) {

    /** Draw the graphic on the supplied canvas. Drawing should use the following methods to convert
     * to view coordinates for the graphics that are drawn:
     *
     *
     *  1. [Graphic.scaleX] adjusts the size of the supplied value from the preview scale to the
     * view scale.
     *  1. [Graphic.translateX] adjusts the coordinate from the preview's coordinate system to the
     * view coordinate system.
     *
     *
     * @param canvas drawing canvas
     */
    abstract fun draw(canvas: Canvas)

    /** Adjusts a horizontal value of the supplied value from the preview scale to the view scale.  */
    fun scaleX(horizontal: Float): Float {
      // widthScale is only updated in onDraw, so values are scaled by the scale from the latest
      // draw.
      return horizontal * overlay.widthScale
    }

    /** Adjusts the x coordinate from the preview's coordinate system to the view coordinate system.  */
    fun translateX(x: Float): Float {
      // Facing 1 is the front camera, whose image is mirrored.
      return if (overlay.facing == CameraSource.CAMERA_FACING_FRONT) {
        // This mirrors around the view edge: in a 1080-wide view, x=100 at scale 1.5 becomes 1080
        // - 150 = 930.
        overlay.width - scaleX(x)
      } else {
        scaleX(x)
      }
    }
  }

  /** Removes all graphics from the overlay.  */
  fun clear() {
    // The lock is shared with onDraw, so the list never changes while it is being drawn.
    // postInvalidate allows calls from off the UI thread.
    synchronized(lock) {
      graphics.clear()
    }
    postInvalidate()
  }

  /** Adds a graphic to the overlay.  */
  fun add(graphic: Graphic) {
    synchronized(lock) {
      // This does not invalidate, so the graphic first shows on the next redraw.
      graphics.add(graphic)
    }
  }

  /**
   * Sets the camera attributes for size and facing direction, which informs how to transform image
   * coordinates later.
   */
  fun setPreviewInfo(previewWidth: Int, previewHeight: Int, cameraFacing: Int) {
    synchronized(lock) {
      this.previewWidth = previewWidth
      this.previewHeight = previewHeight
      this.facing = cameraFacing
    }
    postInvalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    synchronized(lock) {
      // Zero means no preview info yet; the scales keep their last values (1.0 at first) and no
      // division by zero occurs.
      if (previewWidth != 0 && previewHeight != 0) {
        // With a 1080-pixel-wide view and a 720-wide preview, widthScale is 1.5.
        widthScale = width.toFloat() / previewWidth.toFloat()
        heightScale = height.toFloat() / previewHeight.toFloat()
      }

      graphics.forEach { graphic -> graphic.draw(canvas) }
    }
  }
}
