/*
 * Creates SyncProductsChecker from a Koin scope, inferring its single dependency's type from the
 * constructor parameter.
 */
package app.di

import org.koin.core.scope.Scope
import app.farms.sync.SyncProductsChecker

object SyncProductsCheckerFactory {
           /**
            * Registered with factory, so each request builds a new SyncProductsChecker.
            */
           fun create(scope: Scope): SyncProductsChecker {
    return SyncProductsChecker(scope.get())
  }
}
