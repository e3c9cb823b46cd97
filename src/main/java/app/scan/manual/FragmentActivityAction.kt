package app.scan.manual

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog

internal class FragmentActivityAction(val kind: Int, val activity: FragmentActivity, val presenter: ManualSearchFragment) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {

        // Kind 0 asks for a review from this activity and kind 1 skips it. The dialog argument is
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
