/*
 * Maps a status id to a colour resource and to a string resource. Both when blocks use the same
 * ids 0 to 6, so an id's colour and name always match. Null, 7 or any other id falls to the
 * unknown entries.
 */
package app.imagecapture

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import dk.ixnefen.kemitjekapp.R

/**
 * The colour and the status name of a product's approval status, by its colorId (0-7, as the
 * details screen's status titles). Null or an unlisted id counts as unknown.
 */
object ProductColors {

    @ColorRes
    fun colorBackground(colorId: Int?): Int = when (colorId) {
        0 -> R.color.status_no_registration
        1 -> R.color.status_approved
        2 -> R.color.status_review
        3 -> R.color.status_exemption
        4 -> R.color.status_unregistered
        5 -> R.color.status_illegal
        6 -> R.color.status_expiring
        else -> R.color.status_unknown
    }

    @StringRes
    fun colorName(colorId: Int?): Int = when (colorId) {
        0 -> R.string.status_no_registration
        1 -> R.string.status_approved
        2 -> R.string.status_review
        3 -> R.string.status_exemption
        4 -> R.string.status_unregistered
        5 -> R.string.status_illegal
        6 -> R.string.status_expiring
        else -> R.string.status_unknown
    }
}
