/*
 * Gives Koin a stateless function that builds UserConsentCacheRepository on top of the bound
 * UserPersister.
 */
package app.di

import user.consent.cache.UserConsentCacheRepository
import app.storage.UserPersister
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This supplies the ConsentQueueSource single; the UserConsentCacheRepository is bound under that
 * interface.
 */
internal object UserConsentCacheFactory : (Scope, DefinitionParameters) -> UserConsentCacheRepository {
    /**
     * The definition parameters are never read, and resolution throws if no UserPersister is
     * bound.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UserConsentCacheRepository =
        UserConsentCacheRepository(
            userCacheDataSource = scope.get<UserPersister>()
        )
}
