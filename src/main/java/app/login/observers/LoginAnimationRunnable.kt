package app.login.observers

import app.dialog.util.fadeOut
import app.dialog.util.fadeOutWithDuration
import dk.ixnefen.login.presentation.login.LoginFragment

/**
 * Runnable that will fade out views in the login page
 */
internal class LoginAnimationRunnable(private val fragment: LoginFragment) : Runnable {
    override fun run() {
        //start fade out animations
        fragment.binding.logoImage.fadeOutWithDuration(true, 200)
        fragment.binding.versionText.fadeOut(false)
        fragment.binding.buildText.fadeOut(false)
    }
}
