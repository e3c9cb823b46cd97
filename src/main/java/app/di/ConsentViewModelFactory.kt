/*
 * Builds the consent screen's view model, passing a UserConsentRepositoryHolder as its
 * userConsentUseCase.
 */
package app.di

import app.consent.UserConsentRepositoryHolder
import app.consent.presentation.ConsentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing the function type lets this object be passed where Koin expects a definition
 * lambda.
 */
internal object ConsentViewModelFactory : (Scope, DefinitionParameters) -> ConsentViewModel {
    /**
     * Each ConsentViewModel gets a fresh UserConsentRepositoryHolder, because that holder is
     * registered as a factory.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ConsentViewModel =
        ConsentViewModel(
            userConsentUseCase = scope.get<UserConsentRepositoryHolder>()
        )
}
