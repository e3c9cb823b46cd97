/*
 * Steps through the repository's consent queue. Each advanceQueue call either publishes the next
 * pending consent in currentConsent or, once the queue is empty, emits a finished event.
 */
package app.consent.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consent.UserConsentRepositoryHolder
import app.ui.base.ConsumableEvent
import dk.ixnefen.core.model.user.UserConsent
import java.util.Queue

class ConsentViewModel(val userConsentUseCase: UserConsentRepositoryHolder) : ViewModel() {

    /**
     * Fetched on first access and then kept, so every poll drains this one queue.
     */
    val pendingConsents: Queue<UserConsent> by lazy {
        userConsentUseCase.userConsentRepository.getConsentQueue()
    }

    val currentConsent = MutableLiveData<UserConsent>()

    val consentFinished = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * With two pending consents, three calls publish both and then signal finished.
     */
    fun advanceQueue() {
        if(!pendingConsents.isEmpty()) {
            currentConsent.value = pendingConsents.poll()
        } else {
            consentFinished.value = ConsumableEvent(true)
        }
    }


}
