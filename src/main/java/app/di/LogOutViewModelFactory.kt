/*
 * Builds the log-out view model, passing LogOutPreferences as its logOutUseCase.
 */
package app.di

import app.login.subscribe.LogOutViewModel
import app.logout.repository.LogOutPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * LogOutPreferences is a factory in logOutModule, so each view model built here receives its own
 * instance.
 */
internal object LogOutViewModelFactory : (Scope, DefinitionParameters) -> LogOutViewModel {
    /**
     * logOutUseCase is filled with the LogOutPreferences binding resolved from the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LogOutViewModel =
        LogOutViewModel(
            logOutUseCase = scope.get<LogOutPreferences>()
        )
}
