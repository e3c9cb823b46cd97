/*
 * Wraps a single ConsentQueueSource in a holder class.
 */
package app.consent

class UserConsentRepositoryHolder(val userConsentRepository: ConsentQueueSource)
