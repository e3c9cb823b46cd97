/*
 * Sets the given view to GONE when an animation ends, so it no longer takes layout space.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class GoneOnAnimationEndListener(private val view: View): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
    }
}
