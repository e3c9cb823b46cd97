/*
 * The collapse half of the banner animation: the animator's float values become the view's height,
 * frame by frame.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View

/**
 * Shrinks a banner while it slides out: each frame sets the view's height to the animated value,
 * and the view is gone once that reaches 0.
 */
class SlideDownListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated value must be a Float, as ValueAnimator.ofFloat gives; an Int value makes
        // this cast throw.
        val height = (animation.animatedValue as Float).toInt()
        view.layoutParams.height = height
        if (height == 0) view.visibility = View.GONE
        view.requestLayout()
    }
}
