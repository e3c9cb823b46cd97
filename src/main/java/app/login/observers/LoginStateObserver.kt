/*
 * Reacts to each LoginState by changing the login fragment's views or by navigating. With a
 * network, SHOW_LOGIN_VIEW builds a PKCE verifier and challenge, stores the verifier through
 * pkceUtil's preferences and loads the authorization page; offline, it shows the retry layout.
 * Three states open other screens, LOGIN_SUCCESS posts LoginMainRunnable, and all others only
 * update the binding.
 */
package app.login.observers

import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.dialog.util.fadeIn
import app.dialog.util.fadeOut
import app.dialog.util.isOnline
import app.login.state.LoginState
import app.login.state.LoginState.LOGIN_SUCCESS
import app.login.state.LoginState.NO_CONNECTION
import app.login.state.LoginState.SHOW_CONSENT
import app.login.state.LoginState.SHOW_DISCLAIMER
import app.login.state.LoginState.SHOW_LOGIN_VIEW
import app.login.state.LoginState.SHOW_NO_SUBSCRIPTION
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.login.presentation.login.LoginFragment
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom

class LoginStateObserver<T>(private val fragment: LoginFragment) : Observer<T> {
    override fun onChanged(state: T) {
        // Any observed value that is not a LoginState makes this cast throw.
        when (state as LoginState) {
            SHOW_LOGIN_VIEW -> {
                val ctx = fragment.context
                // A detached fragment (null context) or no network shows the retry layout instead
                // of the web login.
                if (ctx != null && ctx.isOnline()) {
                    // Each SHOW_LOGIN_VIEW makes a new random verifier and challenge, so the
                    // loaded page and the stored verifier always come from the same pass.
                    val pkceUtil = fragment.getLoginViewModel().pkceUtil
                    // PKCE: random code verifier, stored for the later token request
                    val random = SecureRandom()
                    // 32 random bytes encode to a 43-character unpadded base64url verifier, within
                    // the 43 to 128 characters PKCE allows.
                    val verifierBytes = ByteArray(32)
                    random.nextBytes(verifierBytes)
                    // URL_SAFE uses - and _ in place of + and /, NO_PADDING drops the trailing =,
                    // and NO_WRAP keeps it on one line, leaving only characters PKCE allows.
                    val codeVerifier = Base64.encodeToString(verifierBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                    // Saved before the page loads so the later token exchange can send the
                    // matching verifier.
                    pkceUtil.preferenceManager.setLanguage(codeVerifier)
                    // code challenge = base64url(SHA-256(code verifier))
                    val bytes = codeVerifier.toByteArray(Charset.forName("US-ASCII"))
                    // The hash covers the ASCII bytes of the encoded verifier text, not the 32 raw
                    // random bytes, as the S256 challenge method defines.
                    val messageDigest = MessageDigest.getInstance("SHA-256")
                    messageDigest.update(bytes, 0, bytes.size)
                    val digest = messageDigest.digest()
                    // SHA-256 yields 32 bytes, so the challenge is also 43 characters.
                    val codeChallenge = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                    // Only the challenge goes into the authorization URL; the verifier stays on
                    // the device.
                    fragment.binding.webView.loadAuthorizationUrl(codeChallenge)
                    fragment.binding.setTermsViewModel(SHOW_LOGIN_VIEW)
                    fragment.binding.retryLayout.container.fadeOut(false)
                } else {
                    fragment.binding.retryLayout.container.fadeIn(false)
                    fragment.binding.setTermsViewModel(NO_CONNECTION)
                }
            }

            SHOW_NO_SUBSCRIPTION -> {
                // Each of the three navigation cases passes an empty Bundle; they differ only in
                // their action id.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_loginFragment_to_noSubscriptionFragment, Bundle())
            }

            SHOW_CONSENT -> {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_loginFragment_to_userConsentFragment, Bundle())
            }

            SHOW_DISCLAIMER -> {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_loginFragment_to_disclaimerFragment, Bundle())
            }

            LOGIN_SUCCESS -> {
                // The binding changes at once, while the move on waits 100 ms in the view's
                // message queue.
                fragment.binding.setTermsViewModel(LOGIN_SUCCESS)
                // View is null once the fragment's view is destroyed, and then nothing is
                // scheduled.
                fragment.view?.postDelayed(LoginMainRunnable(fragment), 100L)
            }

            else -> {
                // Other states only update the binding and never navigate.
                fragment.binding.setTermsViewModel(state)
            }
        }
    }
}
