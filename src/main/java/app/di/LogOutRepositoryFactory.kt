/*
 * Builds LogOutRepositoryImpl from one argument, whose type Kotlin infers from the constructor and
 * Koin resolves on each call.
 */
package app.di

import org.koin.core.scope.Scope
import app.logout.repository.LogOutRepositoryImpl

object LogOutRepositoryFactory {
           /**
            * Returns the concrete type, but logOutModule registers it only as Refresher.
            */
           fun create(scope: Scope): LogOutRepositoryImpl {
    return LogOutRepositoryImpl(scope.get())
  }
}
