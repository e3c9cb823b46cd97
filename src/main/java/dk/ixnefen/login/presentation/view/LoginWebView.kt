/*
 * Runs an OAuth authorization-code login with PKCE inside a WebView. loadAuthorizationUrl sets up
 * the WebView, clears stored cookies, installs LoginWebViewClient and loads the authorize URL with
 * a freshly built state token. The cookie manager is configured in init and again before each
 * load. LoginStatusListener carries the received code or a failure, and callers should set it
 * before loading.
 */
package dk.ixnefen.login.presentation.view

import app.common.ServerAddress
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebView
import app.login.web.CookieValueCallback
import app.login.web.LoginWebViewClient
import java.util.Calendar
import java.util.TimeZone

class LoginWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs, 0) {
    var loginInProgress = false
    var redirectUrl: String = ""
    private val loginWebViewClient: LoginWebViewClient = LoginWebViewClient(this)
    var loginStatusListener: LoginStatusListener? = null
    @JvmField var cookieManager: CookieManager? = null

    init {
        cookieManager = CookieManager.getInstance()
        cookieManager?.setAcceptCookie(true)
        cookieManager?.setAcceptThirdPartyCookies(this, true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadAuthorizationUrl(codeChallenge: String) {
        cookieManager?.setAcceptCookie(true)
        settings.saveFormData = false
        settings.javaScriptEnabled = true
        settings.savePassword = false
        webViewClient = loginWebViewClient
        cookieManager?.setAcceptThirdPartyCookies(this, true)
        // Drops cookies from earlier sessions so the provider cannot reuse an old login; the
        // outcome goes to CookieValueCallback.
        cookieManager?.removeAllCookies(CookieValueCallback(this))

        val finalUrl = ServerAddress.of("https://auth-provider.example/connect/authorize") +
                "?client_id=YOUR_CLIENT_ID" +
                "&response_type=code" +
                "&scope=offline_access kemitjek.tokenexchange" +
                "&redirect_uri=https://signin-redirect.example/signin-oidc" +
                "&state=${Uri.encode(stateParameter)}&code_challenge=$codeChallenge" +
                "&code_challenge_method=S256"
        loadUrl(finalUrl)
    }

    private val stateParameter: String
        get() {
            val expirationTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // Both times are epoch seconds in UTC; for example, nbf 1700000000 gives exp
            // 1700003600, one hour later.
            val nbf = expirationTime.timeInMillis / 1000 // Convert to seconds
            expirationTime.add(Calendar.HOUR, 1)
            val exp = expirationTime.timeInMillis / 1000 // Convert to seconds

            val header = "{'typ':'JWT','alg':'none'}"
            val payload = "{'bid':'FarmTracking','exp':$exp,'nbf':$nbf}"

            // The trailing '=' padding is stripped from both parts, leaving unpadded segments.
            val encodedHeader = Base64.encodeToString(header.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                .replace("=", "")
            val encodedPayload = Base64.encodeToString(payload.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                .replace("=", "")

            // Header and payload are joined by dots with an empty final segment. The getter runs
            // on every read, so each load gets new times.
            return "$encodedHeader.$encodedPayload."
        }

    interface LoginStatusListener {
        fun onCodeReceived(code: String)
        fun onLoginFailed()
    }
}
