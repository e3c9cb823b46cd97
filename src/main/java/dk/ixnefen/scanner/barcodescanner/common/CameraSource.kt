/*
 * start picks the camera facing cameraFacing, sets a preview size near 1280x720, NV21 frames,
 * continuous focus where offered and the frame rotation, then registers the preview callback. From
 * then on each frame passes through onFrame to the current frame processor, along with that size
 * and rotation. Two locks split the state: start, stop, flash and zoom synchronize on the instance
 * and own camera, while processorLock guards frameProcessor so it can be swapped while frames
 * arrive. stop keeps the processor for the next start; release stops both.
 */
package dk.ixnefen.scanner.barcodescanner.common

import android.app.Activity
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.util.Size
import android.view.Surface
import dk.ixnefen.scanner.barcodescanner.ui.GraphicOverlay
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Runs the device camera and hands each preview frame (NV21) with its [FrameMetadata] to the
 * frame processor, which draws on [graphicOverlay]. The preview goes to an offscreen texture: the
 * screen shows the frames through the overlay. Also switches the flash light and zooms.
 */
@Suppress("DEPRECATION")
class CameraSource(private val activity: Activity, private val graphicOverlay: GraphicOverlay) {

    /** The open camera; null until [start] and after [stop]. */
    var camera: Camera? = null
        private set

    /** Which camera is used: [CAMERA_FACING_BACK] or [CAMERA_FACING_FRONT]. */
    val cameraFacing: Int = CAMERA_FACING_BACK

    /** Size of the frames, known once the camera has started. */
    var previewSize: Size? = null
        private set

    /** Quarter turns clockwise that make a frame upright. */
    private var rotation = 0

    /**
     * Kept separate from the instance lock, so swapping the processor never waits on start or
     * stop, and onFrame holds it only long enough to read the field.
     */
    private val processorLock = Any()
    private var frameProcessor: VisionImageProcessor? = null

    /** Frames go to [processor] from now on; the one it replaces is stopped. */
    fun setMachineLearningFrameProcessor(processor: VisionImageProcessor) {
        synchronized(processorLock) {
            // The processor being replaced is stopped here, so callers only hand in the new one.
            frameProcessor?.stop()
            frameProcessor = processor
        }
    }

    /** Opens the camera and starts its preview; does nothing when it is running already. */
    @Synchronized
    @Throws(IOException::class)
    fun start() {
        // A second start while the camera runs keeps it with its current settings; call stop first
        // to reopen it.
        if (camera != null) return
        // Takes the first camera whose facing matches; with none, IOException is thrown before
        // anything is opened.
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull { id ->
            Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }.facing == cameraFacing
        } ?: throw IOException("No camera facing $cameraFacing")
        val camera = Camera.open(cameraId)
        val parameters = camera.parameters
        // Picks the supported size with the smallest summed width and height difference: 1280x960
        // is off by 240 and 1920x1080 by 1000, so 1280x960 wins. A missing or empty list keeps the
        // current size.
        val size = parameters.supportedPreviewSizes
            ?.minByOrNull { abs(it.width - REQUESTED_WIDTH) + abs(it.height - REQUESTED_HEIGHT) }
            ?: parameters.previewSize
        parameters.setPreviewSize(size.width, size.height)
        parameters.previewFormat = ImageFormat.NV21
        // Set only where it is offered, because assigning unsupported parameters makes
        // camera.parameters = throw.
        if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }
        // Also given to setRotation and to rotation below, so the saved pictures and the frame
        // metadata share one angle.
        val angle = frameAngle(cameraId)
        parameters.setRotation(angle)
        camera.parameters = parameters
        // The front camera's display is mirrored, so its orientation counts the other way: 270
        // gives 90.
        camera.setDisplayOrientation(if (cameraFacing == CAMERA_FACING_FRONT) (360 - angle) % 360 else angle)
        // Whole quarter turns for FrameMetadata: 270 gives 3, which BitmapUtils turns back into
        // degrees.
        rotation = angle / 90
        previewSize = Size(size.width, size.height)
        // Called for every preview frame until stop clears the callback; data is one NV21 frame in
        // the preview size set above.
        camera.setPreviewCallback { data, _ -> onFrame(data) }
        // startPreview needs a preview target set first; the texture gives it one without a view
        // on screen.
        camera.setPreviewTexture(SurfaceTexture(PREVIEW_TEXTURE_NAME))
        camera.startPreview()
        // Assigned only after the preview runs, so the early return here and the null checks in
        // flash and zoom see a camera only once it is fully set up.
        this.camera = camera
    }

    /** Stops the preview and frees the camera; [start] opens it again. */
    @Synchronized
    fun stop() {
        camera?.run {
            // The callback is cleared before release, so no frame is delivered from a released
            // camera.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    /** Stops the camera and the frame processor. */
    fun release() {
        // stop runs first, so frames have stopped arriving before the processor is stopped and
        // cleared.
        stop()
        synchronized(processorLock) {
            frameProcessor?.stop()
            frameProcessor = null
        }
    }

    /** Turns the flash light on or off, where the camera has one. */
    @Synchronized
    fun setFlashLightMode(on: Boolean) {
        val camera = camera ?: return
        val parameters = camera.parameters
        val mode = if (on) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        // A mode the camera does not offer is skipped silently, so on a camera without flash this
        // does nothing.
        if (parameters.supportedFlashModes?.contains(mode) == true) {
            parameters.flashMode = mode
            camera.parameters = parameters
        }
    }

    /** Zooms by a pinch's [scale]: above 1 in, below 1 out. */
    @Synchronized
    fun doZoom(scale: Float) {
        val camera = camera ?: return
        val parameters = camera.parameters
        if (!parameters.isZoomSupported) return
        val maxZoom = parameters.maxZoom
        // Example: zoom 10, maxZoom 30 and scale 1.1 give 10 + 0.1*30 = 13. A scale of 0.5 from
        // zoom 10 gives -5, which is clamped to 0.
        parameters.zoom = (parameters.zoom + (scale - 1f) * maxZoom).roundToInt().coerceIn(0, maxZoom)
        camera.parameters = parameters
    }

    /** Degrees clockwise from the camera's frames to the screen as the activity shows it. */
    private fun frameAngle(cameraId: Int): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        // The screen's turn in degrees from the device's natural orientation.
        val screen = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // A back camera with orientation 90 gives (90-90+360)%360 = 0 with the screen at 90, and
        // 90 with the screen at 0. The front camera adds instead, because its image is mirrored.
        return if (info.facing == CAMERA_FACING_FRONT) (info.orientation + screen) % 360
        else (info.orientation - screen + 360) % 360
    }

    private fun onFrame(data: ByteArray) {
        // Frames that come before start has set previewSize are dropped.
        val size = previewSize ?: return
        // The processor is read under the lock but called outside it, so a slow process never
        // blocks setMachineLearningFrameProcessor; with no processor the frame is dropped.
        val processor = synchronized(processorLock) { frameProcessor } ?: return
        // ByteBuffer.wrap does not copy, so the processor reads the camera's own frame array.
        processor.process(ByteBuffer.wrap(data), FrameMetadata(size.width, size.height, rotation, cameraFacing), graphicOverlay)
    }

    companion object {
        const val CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK
        const val CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT
        /**
         * The target of the preview size choice in start; the nearest supported size wins.
         */
        private const val REQUESTED_WIDTH = 1280
        private const val REQUESTED_HEIGHT = 720
        private const val PREVIEW_TEXTURE_NAME = 100
    }
}
