/*
 * Sets the view VISIBLE when an animation starts, after running the adapter's own start handler.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class VisibleOnAnimationStartListener(private val view: View): AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.visibility = View.VISIBLE
    }
}
