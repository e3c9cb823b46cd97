/*
 * Builds a LogOutViewModel from the LogOutPreferences resolved in the given Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import app.info.LogOutViewModel
import app.logout.repository.LogOutPreferences

object InfoViewModelFactory {
           fun create(scope: Scope): LogOutViewModel {

    // Koin throws here if the scope cannot resolve LogOutPreferences.
    val preferences = scope.get<LogOutPreferences>()
    return LogOutViewModel(preferences)
  }
}
