package app.core.scanner.common

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import dk.ixnefen.kemitjekapp.R

/** The colour of the approval status named by a product's colorId (0-7); others count as unknown. */
@ColorRes
internal fun statusColor(colorId: Int?): Int = when (colorId) {
    0 -> R.color.status_no_registration
    1 -> R.color.status_approved
    2 -> R.color.status_review
    3 -> R.color.status_exemption
    4 -> R.color.status_unregistered
    5 -> R.color.status_illegal
    6 -> R.color.status_expiring
    else -> R.color.status_unknown
}

/** The name of the approval status named by a product's colorId, as the details screen's titles. */
@StringRes
internal fun statusText(colorId: Int?): Int = when (colorId) {
    0 -> R.string.status_no_registration
    1 -> R.string.status_approved
    2 -> R.string.status_review
    3 -> R.string.status_exemption
    4 -> R.string.status_unregistered
    5 -> R.string.status_illegal
    6 -> R.string.status_expiring
    else -> R.string.status_unknown
}

/** Colours a result row's status strip by the product's colorId. */
fun View.setStatusColor(colorId: Int?) {
    setBackgroundColor(ContextCompat.getColor(context, statusColor(colorId)))
}

/** Names a result row's approval status by the product's colorId. */
fun TextView.setStatusText(colorId: Int?) {
    setText(statusText(colorId))
}
