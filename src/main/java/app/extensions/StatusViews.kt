/*
 * Provides TextView and View extensions for a product details card: the status name and colour
 * come from ProductColors, and the values inserted into a message are shown in bold.
 */
package app.extensions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.imagecapture.ProductColors
import dk.ixnefen.kemitjekapp.R

/**
 * Shows the approval status named by [colorId] (0-7) on a details card: its name, in white on
 * the coloured card, or in the primary text colour on the light card of an unknown status (7).
 */
fun TextView.setStatusTextColor(colorId: Int?) {
    setText(ProductColors.colorName(colorId))
    // Any colorId other than 7, null included, gets white text.
    setTextColor(ContextCompat.getColor(context, if (colorId == 7) R.color.textColorPrimary else R.color.white))
}

/** Colours a details card by the approval status named by [colorId]. */
fun View.setContainerColor(colorId: Int?) {
    setBackgroundColor(ContextCompat.getColor(context, ProductColors.colorBackground(colorId)))
}

/** Shows [text] with each of [formatArgs] (the dates filled into it) in bold. */
fun TextView.setTextWithFormatArgs(text: String, formatArgs: List<String>) {
    val spannable = SpannableString(text)
    // Empty arguments are dropped because indexOf of an empty string matches at every index, and
    // the loop would never advance.
    formatArgs.filter { it.isNotEmpty() }.forEach { arg ->
        var start = text.indexOf(arg)
        while (start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + arg.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after each match, so "01" in "01 and 01" is bolded twice and
            // overlapping text is never matched again.
            start = text.indexOf(arg, start + arg.length)
        }
    }
    setText(spannable)
}
