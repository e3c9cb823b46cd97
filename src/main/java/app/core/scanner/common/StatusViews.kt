/*
 * Maps a nullable colorId through ProductColors to a colour resource and a string resource for a
 * result row.
 */
package app.core.scanner.common

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.imagecapture.ProductColors

/** Colours a result row's status strip by the product's colorId. */
fun View.setStatusColor(colorId: Int?) {
    // ContextCompat.getColor turns the resource id into a colour int using the view's own context.
    setBackgroundColor(ContextCompat.getColor(context, ProductColors.colorBackground(colorId)))
}

/** Names a result row's approval status by the product's colorId. */
fun TextView.setStatusText(colorId: Int?) {
    setText(ProductColors.colorName(colorId))
}
