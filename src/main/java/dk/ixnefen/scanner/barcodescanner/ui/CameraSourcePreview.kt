/*
 * Hosts a SurfaceView and starts the camera only after two conditions both hold: the owner has set
 * startPending, and the surface exists. Both surfaceCreated and onLayout call startIfReady, so
 * whichever comes last triggers the start. After starting, it gives the overlay the preview size
 * oriented to the screen and clears its graphics. startPending is then reset so later calls do
 * nothing until the owner sets it again.
 */
package dk.ixnefen.scanner.barcodescanner.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import dk.ixnefen.scanner.barcodescanner.common.CameraSource
import java.io.IOException

/** Preview the camera image in the screen.  */
class CameraSourcePreview(
        context: Context,
        attrs: AttributeSet
) : ViewGroup(context, attrs) {
  val surfaceView: SurfaceView = SurfaceView(context)
  /** Set by the owner to request a camera start once the surface is available.  */
  var startPending: Boolean = false
  /**
   * Set only by the surface callback, and true only between surfaceCreated and surfaceDestroyed.
   */
  var surfaceReady: Boolean = false
  var cameraSource: CameraSource? = null
  var overlay: GraphicOverlay? = null

  init {
    surfaceView.holder.addCallback(SurfaceCallback())
    addView(surfaceView)
  }

  @SuppressLint("MissingPermission")
  fun startIfReady() {
    if (startPending && surfaceReady) {
      cameraSource?.start()
      overlay?.let { overlay ->
        val size = cameraSource!!.previewSize!!
        // Orders the size by length, not by axis, so it follows the screen. For example, a
        // 1280x720 preview gives the overlay 720x1280 in portrait and 1280x720 in landscape.
        val min = size.width.coerceAtMost(size.height)
        val max = size.width.coerceAtLeast(size.height)
        val cameraFacing = cameraSource!!.cameraFacing
        when (resources.configuration.orientation) {
          Configuration.ORIENTATION_PORTRAIT -> overlay.setPreviewInfo(min, max, cameraFacing)
          Configuration.ORIENTATION_LANDSCAPE -> overlay.setPreviewInfo(max, min, cameraFacing)
          else -> overlay.setPreviewInfo(max, min, cameraFacing) // Default is landscape
        }

        overlay.clear()
      }
      // Reset even when cameraSource is null, so the start request is used up either way.
      startPending = false
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val width = r - l
    val height = b - t
    (0 until childCount).forEach { getChildAt(it).layout(0, 0, width, height) }
    try {
      // Layout can be the later of the two conditions, so it also tries to start; any IOException
      // is logged and not rethrown.
      startIfReady()
    } catch (e: IOException) {
      Log.e("CameraSourcePreview", "Could not start camera source.", e)
    }
  }

  inner class SurfaceCallback : SurfaceHolder.Callback {
    override fun surfaceCreated(surface: SurfaceHolder) {
      surfaceReady = true
      try {
        startIfReady()
      } catch (e: IOException) {
        Log.e("CameraSourcePreview", "Could not start camera source.", e)
      }
    }

    override fun surfaceDestroyed(surface: SurfaceHolder) {
      // Blocks further starts until the surface is created again.
      surfaceReady = false
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
  }
}
