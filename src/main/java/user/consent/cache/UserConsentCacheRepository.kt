/*
 * Builds a new queue from the cached user's consents, keeping those whose statusId isn't 2 and
 * that have a non-empty decision URL. With no user or no consent list, the queue is empty.
 */
package user.consent.cache

import app.consent.ConsentQueueSource
import app.storage.UserPersister
import dk.ixnefen.core.model.user.UserConsent
import java.util.LinkedList
import java.util.Queue

class UserConsentCacheRepository(
    val userCacheDataSource: UserPersister
) : ConsentQueueSource {

    override fun getConsentQueue(): Queue<UserConsent> {
        val user = userCacheDataSource.getCurrentUser()
        val list = user?.consentList
            ?.filter { it.statusId != 2 && !it.decisionUrl.isNullOrEmpty() }
            ?: emptyList()
        return LinkedList(list)
    }
}
