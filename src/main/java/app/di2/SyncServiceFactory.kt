package app.di2

import org.koin.core.scope.Scope
import app.logout.repository.LogOutRepositoryImpl

object SyncServiceFactory {
           /**
            * Returns the concrete type, but appModule registers it only as Refresher.
            */
           fun create(scope: Scope): LogOutRepositoryImpl {
    return LogOutRepositoryImpl(scope.get())
  }
}
