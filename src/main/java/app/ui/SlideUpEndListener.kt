/*
 * Finishes the expand animation by requesting a fresh layout once the animator ends.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * At the end of the slide-in, lays the banner out again at the height it was given last
 * (ResetHeightOnAnimationEnd, added before this one, lets it wrap its content).
 */
class SlideUpEndListener(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Also runs after a cancel, since Animator calls onAnimationEnd when it is cancelled too.
        view.requestLayout()
    }
}
