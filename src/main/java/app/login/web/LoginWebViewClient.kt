/*
 * Watches the login WebView's page errors for an authorization code in the failing URL's query and
 * passes it once to the login listener, otherwise reporting a failed login.
 */
package app.login.web

import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import dk.ixnefen.login.presentation.view.LoginWebView

class LoginWebViewClient(private val loginWebView: LoginWebView) :
    WebViewClient() {

    /**
     * Keeps every navigation inside this WebView by loading the URL here and returning true.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // A non-hierarchical URI leaves redirectUrl as it was, so an earlier code still counts.
        val uri = Uri.parse(failingUrl)
        if (uri.isHierarchical()) {
            val code = uri.getQueryParameter("code")
            if (code != null) {
                loginWebView.redirectUrl = code
            } else {
                loginWebView.redirectUrl = ""
            }
        }

        if (!TextUtils.isEmpty(loginWebView.redirectUrl)) {
            // loginInProgress lets only the first error carrying a code report it; later ones
            // reach onLoginFailed.
            if (!loginWebView.loginInProgress) {
                loginWebView.loginInProgress = true
                loginWebView.loginStatusListener?.onCodeReceived(loginWebView.redirectUrl)
                return
            }
        }
        loginWebView.loginStatusListener?.onLoginFailed()
    }

}
