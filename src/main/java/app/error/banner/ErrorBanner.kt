/*
 * Shows an error message in a banner that slides in by growing its height, stays three seconds,
 * then slides out by shrinking it. Each showError call cancels the previous call's coroutine, then
 * does all of this in a new coroutine on the given lifecycle scope.
 */
package app.error.banner

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleCoroutineScope
import app.dialog.util.cancelIfActive
import app.dialog.util.fadeIn
import app.dialog.util.fadeOut
import app.ui.ResetHeightOnAnimationEnd
import app.ui.SlideDownListener
import app.ui.SlideUpEndListener
import app.ui.SlideUpListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ErrorBanner(
        private val errorView: View,
        private val errorText: TextView,
        private val secondaryView: View?,
        private val scope: LifecycleCoroutineScope
) {

    /**
     * The coroutine of the latest showError call; cancelling it during its wait stops the
     * slide-out it would start.
     */
    private var retryJob: Job? = null

    fun showError(@StringRes message: Int, onRetry: (() -> Unit)?) {
        cancelIfActive(retryJob)
        retryJob = scope.launch {

            // Without a callback, the secondary view is hidden and taps on the banner do nothing;
            // with one, the secondary view shows and a tap runs the retry.
            if (onRetry == null) {
                secondaryView?.fadeOut(false)
                errorView.setOnClickListener(null)
            } else {
                secondaryView?.fadeIn(false)
                errorView.setOnClickListener { onRetry() }
            }

            errorText.setText(message)
            errorView.bringToFront()

            // Slide the banner in
            if (errorView.visibility != View.VISIBLE) {
                // Measures at the parent's exact width with an unconstrained height to get the
                // banner's full height, so the parent must be a View.
                errorView.measure(
                        View.MeasureSpec.makeMeasureSpec((errorView.parent as View).width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                // Starts from 1 px, the animator's first value, so the banner grows from almost
                // nothing up to targetHeight.
                errorView.layoutParams.height = 1
                val targetHeight = errorView.measuredHeight

                val interpolator = OvershootInterpolator()
                val slideUpAnimator = ValueAnimator.ofFloat(1F, targetHeight.toFloat())
                        .apply {
                            addUpdateListener(SlideUpListener(errorView))
                            duration = 300
                            setInterpolator(interpolator)
                            addListener(ResetHeightOnAnimationEnd(errorView))
                            addListener(SlideUpEndListener(errorView))
                        }
                slideUpAnimator.start()
            }

            // The banner stays for 3000 ms before sliding out, unless a newer call cancels this
            // job first.
            delay(3000)

            // Slide the banner out
            if (errorView.visibility != View.GONE) {
                val targetHeight = errorView.measuredHeight

                val interpolator = LinearInterpolator()
                ValueAnimator.ofFloat(targetHeight.toFloat(), 0F).apply {
                    addUpdateListener(SlideDownListener(errorView))
                    duration = 300
                    setInterpolator(interpolator)
                }.start()
            }
        }
    }

}
