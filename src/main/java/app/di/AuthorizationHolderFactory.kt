/*
 * Builds an AuthorizationHolder around the AuthRepository found in the scope. It is written as a
 * function object so it can stand where a Koin definition is expected.
 */
package app.di

import app.data.auth.AuthRepository
import app.auth.holder.AuthorizationHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This is registered as a factory, so every lookup builds a new AuthorizationHolder around the
 * AuthRepository.
 */
internal object AuthorizationHolderFactory : (Scope, DefinitionParameters) -> AuthorizationHolder {
    /**
     * Throws on invoke if no AuthRepository definition is loaded.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AuthorizationHolder =
        AuthorizationHolder(
            authorizationManager = scope.get<AuthRepository>()
        )
}
