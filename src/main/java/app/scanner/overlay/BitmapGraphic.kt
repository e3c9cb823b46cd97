package app.scanner.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import dk.ixnefen.scanner.barcodescanner.ui.GraphicOverlay

/**
 * Graphic instance for drawing a bitmap stretched over the whole canvas of an associated
 * graphic overlay view.
 */
class BitmapGraphic(overlay : GraphicOverlay, val bitmap : Bitmap) : GraphicOverlay.Graphic(overlay) {

    override fun draw(canvas: Canvas) {
        // A null source draws the whole bitmap, stretched to the canvas size without keeping its
        // aspect ratio.
        canvas.drawBitmap(bitmap, null, Rect(0, 0, canvas.width, canvas.height), null)
    }
}
