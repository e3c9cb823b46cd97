package app.di5

import org.koin.dsl.module

/**
 * Definitions are created lazily; with override false, a duplicate binding is rejected rather than
 * replaced.
 */
val appModule = module(
    createdAtStart = false,
    override = false,
    AppModuleConfig
)
