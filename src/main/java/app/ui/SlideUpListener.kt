/*
 * The expand half of the banner animation, the counterpart of SlideDownListener.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View

/**
 * Grows a banner while it slides in: each frame sets the view's height to the animated value, and
 * the view is shown from the first frame on.
 */
class SlideUpListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // toInt truncates, so an animated value of 47.9 gives a height of 47; the value must be a
        // Float.
        view.layoutParams.height = (animation.animatedValue as Float).toInt()
        view.visibility = View.VISIBLE
        view.requestLayout()
    }
}
