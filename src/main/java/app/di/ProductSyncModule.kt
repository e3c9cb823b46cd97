/*
 * Registers Koin factory bindings that wire up product synchronisation: each interface is bound to
 * its implementation, which is built from dependencies resolved by type.
 */
package app.di

import app.product.local.ProductLocalStore
import app.product.local.ProductRemoteSource
import app.product.sync.ProductSyncSource
import app.sync.CachedProductSaver
import app.sync.KemitjekProductSource
import org.koin.core.module.Module
import org.koin.dsl.module
import product.sync.SyncRepositoryImpl

/**
 * Each factory builds a new instance on every lookup, and constructor arguments are resolved by
 * type from the loaded modules.
 */
internal val productSyncModule: Module = module {

    factory<ProductSyncSource> {
        // Argument order follows SyncRepositoryImpl's constructor, and each get() takes its type
        // from the parameter it fills.
        SyncRepositoryImpl(get(), get(), get(), get())
    }
    factory<ProductLocalStore> {
        CachedProductSaver(get())
    }
    factory<ProductRemoteSource> {
        KemitjekProductSource(get(), get())
    }
}
