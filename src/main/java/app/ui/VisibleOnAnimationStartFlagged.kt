/*
 * Sets the view VISIBLE at animation start through the overload that also receives isReverse,
 * which it ignores.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class VisibleOnAnimationStartFlagged(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {

        view.visibility = View.VISIBLE

    }

}
