/*
 * Wraps the bound ConsentQueueSource in a UserConsentRepositoryHolder each time Koin asks for one.
 */
package app.di

import app.consent.ConsentQueueSource
import app.consent.UserConsentRepositoryHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Usable directly as a Koin definition; it holds no state and never reads its definition
 * parameters.
 */
internal object UserConsentHolderFactory : (Scope, DefinitionParameters) -> UserConsentRepositoryHolder {
    /**
     * A new holder is built per lookup, but the ConsentQueueSource inside is the module's shared
     * single.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UserConsentRepositoryHolder =
        UserConsentRepositoryHolder(
            userConsentRepository = scope.get<ConsentQueueSource>()
        )
}
