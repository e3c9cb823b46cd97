/*
 * Declares a source that hands out a queue of user consents.
 */
package app.consent;

import dk.ixnefen.core.model.user.UserConsent;

import java.util.Queue;

public interface ConsentQueueSource {
  Queue<UserConsent> getConsentQueue();
}
