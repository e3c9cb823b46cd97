/*
 * When invoked, loads featureModule and dataModule into the global Koin context.
 */
package app.di

import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

internal object LoadModulesAction : () -> Unit {
    override fun invoke() {
        val modules: List<Module> = listOf(featureModule, dataModule)
        loadKoinModules(modules)
    }
}
