/*
 * farmSelectionModule uses this as a factory definition, so every request builds a new
 * FarmListLoader.
 */
package app.di

import app.farms.sync.FarmListLoader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition; each get() resolves one FarmListLoader constructor argument from the scope.
 */
object FarmListLoaderDefinition {
    val instance: Scope.(DefinitionParameters) -> FarmListLoader = {
        FarmListLoader(
            get(),
            get(),
            get()
        )
    }
}
