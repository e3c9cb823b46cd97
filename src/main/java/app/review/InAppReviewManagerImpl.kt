/*
 * Decides when to show the Play in-app review prompt and launches it, keeping its counters and
 * flags in SessionStore. shouldRequestReview combines a run count, a scan count, a reviewed flag
 * and the last reset time. incrementScanCount feeds the scan count. requestReview asks
 * ReviewManager for ReviewInfo and launches the review flow, setting the reviewed flag when the
 * launch completes. A failed request calls resetReviewState, which zeroes the counters and
 * restarts the day timer.
 */
package app.review

import android.app.Activity
import android.util.Log
import app.imagecapture.InAppReviewManager
import app.storage.SessionStore
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.concurrent.TimeUnit

class InAppReviewManagerImpl(
        private val preferenceManager: SessionStore
) : InAppReviewManager {

    override fun shouldRequestReview(): Boolean {

        val appRuns: Int = preferenceManager.getInt(RUNS_BEFORE_KEY, 0)
        val isReviewed: Boolean = preferenceManager.getBoolean(IS_REVIEWED_KEY, false)

        val scansBeforeInAppReview: Int = preferenceManager.getInt(SCANS_BEFORE_REVIEW_KEY, 0)

        val lastReviewDate: Long = preferenceManager.getLong(LAST_REVIEW_PROMPT_DATE_KEY, 0)

        // With no stored time the default of 0 makes diff the whole time since the epoch, so the
        // day check passes at once.
        val diff = System.currentTimeMillis() - lastReviewDate
        // toDays truncates, so a reset 59.5 days ago gives 59 and fails the 60-day check.
        val daysLast = TimeUnit.MILLISECONDS.toDays(diff).toInt()
        // All four must hold: not yet reviewed, at least 5 runs, at least 60 whole days since the
        // last reset, and at least 5 scans.
        return if (!isReviewed && appRuns >= APP_RUNS_BEFORE_REVIEW && daysLast >= DAYS_BEFORE_REVIEW && scansBeforeInAppReview >= MIN_SCANS_BEFORE_REVIEW ) true else false

    }

    override fun incrementScanCount() {
        var scansBefore = preferenceManager.getInt(SCANS_BEFORE_REVIEW_KEY, 0)
        // Counting starts from 0 when nothing is stored, so the first scan stores 1.
        scansBefore = scansBefore.inc()
        preferenceManager.putInt(SCANS_BEFORE_REVIEW_KEY, scansBefore)

    }

    override fun requestReview(activity: Activity) {
        val reviewManager: ReviewManager = ReviewManagerFactory.create(activity)

        val manager = reviewManager.requestReviewFlow()

        manager.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo: ReviewInfo = request.result
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                // The listener does not inspect the result, so the flag is set however the launch
                // ends.
                flow.addOnCompleteListener {
                    preferenceManager.putBoolean(IS_REVIEWED_KEY, true)
                }
            } else {
                // Clearing the counters and stamping the current time means the next prompt needs
                // another 60 days, 5 runs and 5 scans.
                resetReviewState()
                Log.e("InAppReviewManagerImpl", "requestAppReviewFlow error", request.exception)
            }
        }
    }

    override fun resetReviewState() {
        preferenceManager.putInt(RUNS_BEFORE_KEY, 0)
        preferenceManager.putInt(SCANS_BEFORE_REVIEW_KEY, 0)
        preferenceManager.putLong(LAST_REVIEW_PROMPT_DATE_KEY, System.currentTimeMillis())
        preferenceManager.putBoolean(IS_REVIEWED_KEY, false)
    }

    companion object {
        private const val RUNS_BEFORE_KEY = "in_app_review_runs_before"
        private const val IS_REVIEWED_KEY = "in_app_review_is_reviewed_key"
        private const val SCANS_BEFORE_REVIEW_KEY = "in_app_review_scans_before_review"
        private const val LAST_REVIEW_PROMPT_DATE_KEY = "in_app_review_last_prompt_date"
        private const val APP_RUNS_BEFORE_REVIEW = 5
        private const val DAYS_BEFORE_REVIEW = 60
        private const val MIN_SCANS_BEFORE_REVIEW = 5
    }
}
