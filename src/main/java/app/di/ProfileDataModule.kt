package app.di

import org.koin.dsl.module

/**
 * Definitions are created lazily; with override false, a duplicate binding is rejected rather than
 * replaced.
 */
val profileDataModule = module(
    createdAtStart = false,
    override = false,
    ProfileDataModuleConfig
)
