/*
 * Holds a reusable Koin definition for ProfileHolder that any module can bind, with Scope as its
 * receiver.
 */
package app.di

import app.farms.sync.ProfileHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileHolderDefinition {
    /**
     * The single ProfileHolder dependency is resolved from the calling Koin scope.
     */
    val instance: Scope.(DefinitionParameters) -> ProfileHolder = { ProfileHolder(get()) }
}
