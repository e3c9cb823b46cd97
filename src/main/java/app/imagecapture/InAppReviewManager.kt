/*
 * Counts scans to decide whether to request a review, and can request a review or reset that
 * state.
 */
package app.imagecapture

import android.app.Activity

/**
 * Decides when to ask the user for a Play review, and asks.
 */
interface InAppReviewManager {
    fun shouldRequestReview(): Boolean

    fun incrementScanCount()

    fun requestReview(activity: Activity)

    fun resetReviewState()
}
