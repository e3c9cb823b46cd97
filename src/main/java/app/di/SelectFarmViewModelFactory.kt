/*
 * Builds SelectFarmViewModel from a Koin scope and passes it the FarmListLoader bound there; the
 * object keeps no state of its own.
 */
package app.di

import org.koin.core.scope.Scope
import app.farm.select.SelectFarmViewModel
import app.farms.sync.FarmListLoader

object SelectFarmViewModelFactory {
           /**
            * Throws on resolution unless a loaded module provides a FarmListLoader.
            */
           fun create(scope: Scope): SelectFarmViewModel {
    val selectFarmUseCase = scope.get<FarmListLoader>()

    return SelectFarmViewModel(selectFarmUseCase)
  }
}
