/*
 * Koin definition that builds a ProfileViewModel from two dependencies resolved in the calling
 * scope.
 */
package app.di

import ui.profile.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileViewModelDefinition {
    val instance: Scope.(DefinitionParameters) -> ProfileViewModel = { ProfileViewModel(get(), get()) }
}
