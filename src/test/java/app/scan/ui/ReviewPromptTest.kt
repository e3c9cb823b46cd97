package app.scan.ui

import app.scan.ui.ScannerScreens.koin
import app.storage.SessionStore
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.model.ReviewErrorCode
import dk.ixnefen.kemitjekapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * After five runs and five scans the scanner asks for a review: yes asks Play for the review flow
 * (this device has no Play Store, so Play refuses and the state starts over), no starts over.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewPromptTest {

    @Before
    fun start() = ScannerScreens.deviceWithCamera(permitted = true)

    @After
    fun stop() = stopKoin()

    private val prefs get() = koin<SessionStore>()

    private fun promptAfterRunsAndScans(): MaterialDialog {
        prefs.putInt("in_app_review_runs_before", 5)
        prefs.putInt("in_app_review_scans_before_review", 5)
        ScannerScreens.launch(R.navigation.scanner_navigation)
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    @Test
    fun yesAsksPlayForTheReviewFlow() {
        promptAfterRunsAndScans().getActionButton(WhichButton.POSITIVE).performClick()
        ScannerScreens.idle()

        val refusal = ShadowLog.getLogsForTag("InAppReviewManagerImpl").single().throwable as ReviewException
        assertEquals(ReviewErrorCode.PLAY_STORE_NOT_FOUND, refusal.errorCode)
        assertEquals(0, prefs.getInt("in_app_review_runs_before", -1))
        assertFalse(prefs.getBoolean("in_app_review_is_reviewed_key", false))
    }

    @Test
    fun noStartsTheCountsOver() {
        promptAfterRunsAndScans().getActionButton(WhichButton.NEGATIVE).performClick()

        assertEquals(0, prefs.getInt("in_app_review_runs_before", -1))
        assertEquals(0, prefs.getInt("in_app_review_scans_before_review", -1))
    }
}
