/*
 * Passes each observed UserConsent to the fragment's showConsent, so every posted consent gets
 * displayed.
 */
package app.consent.presentation

import androidx.lifecycle.Observer
import dk.ixnefen.core.model.user.UserConsent
import dk.ixnefen.login.presentation.consent.UserConsentFragment

internal class ConsentSubmitObserver<T : UserConsent>(private val fragment: UserConsentFragment) :
    Observer<T> {
    override fun onChanged(consent: T) {
        fragment.showConsent(consent)
    }
}
