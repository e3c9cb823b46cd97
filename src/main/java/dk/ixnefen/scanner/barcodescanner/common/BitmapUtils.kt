/*
 * Converts one NV21 camera frame, as CameraSource delivers it with its FrameMetadata, into an ARGB
 * bitmap that is turned and mirrored as the metadata says. The width*height luma bytes come first,
 * followed by the interleaved V,U plane. The size check and the index arithmetic both depend on
 * that layout.
 */
package dk.ixnefen.scanner.barcodescanner.common

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import java.nio.ByteBuffer

/** Turns camera frames into bitmaps. */
object BitmapUtils {

    /**
     * The NV21 frame in [data] as an upright ARGB bitmap: turned by the frame's rotation and, for
     * the front camera, mirrored. Null when [data] holds less than a whole frame.
     */
    fun getBitmap(data: ByteBuffer, metadata: FrameMetadata): Bitmap? {
        val width = metadata.width
        val height = metadata.height
        val frameSize = width * height
        // A frame is width*height luma bytes plus half as many chroma bytes, so a 4x2 frame needs
        // 12.
        if (data.limit() < frameSize + frameSize / 2) return null
        val pixels = IntArray(frameSize)
        for (y in 0 until height) {
            // Each V,U pair of the interleaved chroma plane covers 2x2 pixels.
            val chromaRow = frameSize + (y / 2) * width
            for (x in 0 until width) {
                val luma = data.get(y * width + x).toInt() and 0xff
                // Clearing bit 0 picks the pair's start: in a 4x2 frame, pixel (3,1) has chromaRow
                // 8 and x 2, so V is at byte 10 and U at byte 11.
                val chroma = chromaRow + (x and 1.inv())
                // Chroma bytes are stored offset by 128, so subtracting makes them signed around
                // 0.
                val v = (data.get(chroma).toInt() and 0xff) - 128
                val u = (data.get(chroma + 1).toInt() and 0xff) - 128
                pixels[y * width + x] = Color.rgb(
                    channel(luma + 1.402f * v),
                    channel(luma - 0.344f * u - 0.714f * v),
                    channel(luma + 1.772f * u)
                )
            }
        }
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        // Returns the bitmap as it is when no turn or mirror is needed.
        if (metadata.rotation == 0 && metadata.cameraFacing != CameraSource.CAMERA_FACING_FRONT) return bitmap
        val matrix = Matrix()
        // rotation counts quarter turns, so 3 gives 270 degrees; at 90 or 270 the result has width
        // and height swapped.
        matrix.postRotate(metadata.rotation * 90f)
        if (metadata.cameraFacing == CameraSource.CAMERA_FACING_FRONT) matrix.postScale(-1f, 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * toInt truncates before clamping: 255.9 gives 255, and -3.2 becomes -3 and then 0.
     */
    private fun channel(value: Float) = value.toInt().coerceIn(0, 255)
}
