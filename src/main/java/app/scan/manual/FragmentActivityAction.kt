package app.scan.manual

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog as f

internal class FragmentActivityAction(val kind: Int, val activity: FragmentActivity, val presenter: ManualSearchFragment) : Function1<f, Unit> {
    override fun invoke(it: f) {

        // Kind 0 asks for a review from this activity and kind 1 skips it. The f argument is
        // ignored.
        when (kind) {
            0 -> {
                presenter.viewModel.inAppReviewManager.requestReview(activity)
            }
            1 -> {
                presenter.viewModel.inAppReviewManager.resetReviewState()
            }
            else -> throw NullPointerException()
        }
    }
}
