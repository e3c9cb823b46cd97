/*
 * Makes the view INVISIBLE when an animation ends, keeping its layout space; isReverse is ignored.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class InvisibleOnAnimationEnd(private val view: View) : AnimatorListenerAdapter() {



    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        view.visibility = View.INVISIBLE
    }

}
