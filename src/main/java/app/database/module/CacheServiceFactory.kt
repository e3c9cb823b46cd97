/*
 * Builds a fresh SelectedFarmStore each time Koin calls it; DatabaseModules registers the result
 * as the single FarmSelection.
 */
package app.database.module

import app.farm.SelectedFarmStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CacheServiceFactory {
    fun create(scope: Scope, parameters: DefinitionParameters): SelectedFarmStore = SelectedFarmStore()
}
