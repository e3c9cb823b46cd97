/*
 * Hooks into a consent page's navigation and load errors, and reports back through the fragment's
 * view model and binding.
 */
package app.consent.presentation

import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.ServerAddress
import app.dialog.util.fadeIn
import app.dialog.util.fadeOut
import dk.ixnefen.login.presentation.consent.UserConsentFragment

/**
 * Watches the consent page: once the page sends the browser on to the consent return address
 * (the one UserConsentFragment appends to each decision URL), that consent is done and the queue
 * moves on to the next. A page that fails to load shows the retry layout instead, whose button
 * loads the same consent again.
 */
internal class ConsentWebViewClient(private val fragment: UserConsentFragment) : WebViewClient() {

    /**
     * Computed once, when the client is built, so the server override must be set before the
     * client is created.
     */
    private val returnUrl = ServerAddress.of("https://consent.example/v4/consentreturn/")

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // A prefix match, so a return address with extra path or query text also counts as done.
        if (url.startsWith(returnUrl)) {
            fragment.viewModel.advanceQueue()
            // True stops the WebView from loading the return address itself, so the next consent
            // can take over the view.
            return true
        }
        // False lets the WebView load every other address as usual.
        return false
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // The failing page fades out before the retry layout fades in, so the two never show at
        // once.
        view.fadeOut()
        fragment.binding.retryLayout.container.fadeIn(true)
    }
}
