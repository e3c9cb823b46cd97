/*
 * Draws an outlined rectangle around a detected barcode on a GraphicOverlay. The barcode's
 * bounding box is padded by 35 units on each side, then mapped to overlay coordinates before
 * drawing.
 */
package app.scanner.overlay

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import dk.ixnefen.scanner.barcodescanner.ui.GraphicOverlay

/**
 * Graphic instance for rendering a barcode's bounding box within an associated graphic
 * overlay view.
 */
class BarcodeGraphic(overlay : GraphicOverlay,val barcode : FirebaseVisionBarcode) : GraphicOverlay.Graphic(overlay) {

    var boxPaint : Paint = Paint().apply {
        color = -1090484873
        style = Paint.Style.STROKE
        strokeWidth = 10.0f
    }

    private var textPaint : Paint = Paint().apply {
        color = -1090484873
        textSize = 54.0f
    }

    override fun draw(canvas: Canvas) {
        val box = RectF(barcode.boundingBox)
        // The padding is applied before mapping. Horizontal edges go through translateX, while
        // vertical edges are only multiplied by heightScaleFactor, so a top of 100 with a factor
        // of 2 becomes 130.
        box.left = translateX(box.left - 35f)
        box.top = (box.top - 35f) * overlay.heightScaleFactor
        box.right = translateX(box.right + 35f)
        box.bottom = (box.bottom + 35f) * overlay.heightScaleFactor
        canvas.drawRect(box, boxPaint)
    }
}
