/*
 * Shows each pending user consent's decision page in a WebView, or a retry layout when the device
 * is offline. Consents come from a queue in the view model: advanceQueue moves it forward, and the
 * view model's current and finished consent data are observed for the lifetime of the view. A
 * consent without a decision URL is skipped by advancing again. The last consent shown is kept so
 * the retry action can show it again.
 */
package dk.ixnefen.login.presentation.consent

import app.common.ServerAddress
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.dialog.util.fadeIn
import app.dialog.util.fadeOut
import app.dialog.util.isOnline
import dk.ixnefen.core.model.user.UserConsent
import dk.ixnefen.kemitjekapp.R
import app.login.binding.TermsLayoutBinding
import app.consent.presentation.ConsentCompletedObserver
import app.consent.presentation.ConsentSubmitObserver
import app.consent.presentation.ConsentViewModel
import app.consent.presentation.ConsentWebViewClient
import app.ui.base.ActionCallback
import app.ui.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class UserConsentFragment : BaseFragment(), ActionCallback {

    companion object {
        const val DEFAULT_CODE = 0
    }

    val viewModel by viewModel<ConsentViewModel>()

    lateinit var binding: TermsLayoutBinding
    /**
     * Set only when a consent with a decision URL is shown, so onAction does nothing before then.
     */
    private var consent: UserConsent? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_consent, container, false)
        // Tying the observers to viewLifecycleOwner stops them when the view is destroyed, so a
        // recreated view does not register them twice.
        viewModel.consentFinished.observe(viewLifecycleOwner, ConsentCompletedObserver(this))
        viewModel.currentConsent.observe(viewLifecycleOwner, ConsentSubmitObserver(this))
        binding.retryLayout.setHandler(this)

        binding.termsWebView.webViewClient = ConsentWebViewClient(this)
        binding.termsWebView.settings.javaScriptEnabled = true
        // Called after the observers and WebView are set up, so whatever the queue yields meets a
        // ready view.
        viewModel.advanceQueue()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Retry handler that runs showConsent again with the stored consent, which checks connectivity
     * again.
     */
    override fun onAction() {
        consent?.let {
            showConsent(it)
        }
    }

    /**
     * Shows the decision page of the consent, or moves on to the next consent when it has none.
     */
    fun showConsent(consent: UserConsent) {
        if (consent.decisionUrl.isNullOrEmpty()) {
            viewModel.advanceQueue()
        } else {
            this.consent = consent
            val redirectUrl = ServerAddress.of("https://consent.example/v4/consentreturn/")
            // A null context counts as offline here.
            if (context?.isOnline() == true) {
                // The redirect address is appended directly after the decision URL, with no
                // separator added.
                binding.termsWebView.loadUrl("${consent.decisionUrl}$redirectUrl")
                binding.termsWebView.fadeIn(true)
                binding.retryLayout.container.fadeOut()
            } else {
                binding.termsWebView.fadeOut()
                binding.retryLayout.container.fadeIn(true)
            }
        }
    }
}
