/*
 * Wraps NetworkModuleBody's declarations into the Koin module that callers load.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

public val networkModule: Module =
    module(
        moduleDeclaration = NetworkModuleBody,
    )
