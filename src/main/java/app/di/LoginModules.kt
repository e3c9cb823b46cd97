/*
 * Wraps the two DataModuleDefinition declaration blocks in Koin modules, which the lazy modules
 * property hands to LoadModulesAction.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Reading this property loads both modules into Koin once; later reads do nothing.
 */
internal val modules: Unit by lazy(LoadModulesAction)
internal val featureModule: Module = module(moduleDeclaration = DataModuleDefinition.featureInstance)
internal val dataModule: Module = module(moduleDeclaration = DataModuleDefinition.coreInstance)
