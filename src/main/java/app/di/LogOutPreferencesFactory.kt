/*
 * Builds LogOutPreferences for logOutModule's factory. LogOutViewModelFactory then asks for it by
 * that type.
 */
package app.di

import org.koin.core.scope.Scope
import app.logout.repository.LogOutPreferences

object LogOutPreferencesFactory {
           /**
            * The argument type is inferred from LogOutPreferences' constructor and resolved from
            * the scope.
            */
           fun create(scope: Scope): LogOutPreferences {
    return LogOutPreferences(scope.get())
  }
}
