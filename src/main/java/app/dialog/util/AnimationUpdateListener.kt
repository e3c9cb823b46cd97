/*
 * Feeds each frame of a float animator into one view's height or alpha.
 */
package app.dialog.util

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies an animated float to a view: kind 0 sets its height in pixels, kind 1 its alpha.
 */
class AnimationUpdateListener(private val kind: Int, private val view: View) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Only float animators fit, since any other value throws ClassCastException. Any kind
        // other than 0 sets alpha.
        val value = animation.animatedValue as Float
        if (kind == 0) {
            view.layoutParams.height = value.toInt()
            view.requestLayout()
        } else {
            view.alpha = value
        }
    }
}
