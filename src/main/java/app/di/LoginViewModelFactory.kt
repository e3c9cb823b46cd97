/*
 * Builds the LoginViewModel for Koin from dependencies that are already bound in the resolving
 * scope.
 */
package app.di

import app.auth.prefs.PreferenceHolder
import app.auth.holder.AuthorizationHolder
import farm.selection.FarmSelectionUseCase
import app.login.observers.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As a (Scope, DefinitionParameters) function type, this object can stand in for a Koin definition
 * lambda, and since it keeps no state one instance serves every call.
 */
internal object LoginViewModelFactory : (Scope, DefinitionParameters) -> LoginViewModel {
    /**
     * The definition parameters are ignored. All three dependencies come from the scope, so each
     * must be registered or creation fails.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LoginViewModel =
        LoginViewModel(
            loginUseCase = scope.get<AuthorizationHolder>(),
            updateFarmsUseCase = scope.get<FarmSelectionUseCase>(),
            pkceUtil = scope.get<PreferenceHolder>()
        )
}
