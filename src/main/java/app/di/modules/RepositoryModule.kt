/*
 * Registers farm data bindings in a Koin module, mapping each interface to an implementation whose
 * constructor arguments are resolved by get() from definitions elsewhere in the graph.
 */
package app.di.modules

import app.farm.repository.FarmRepository
import app.farm.repository.FarmRepositoryImpl
import app.farm.local.FarmRemoteSource
import app.farm.local.SelectedFarmStore
import app.farm.repository.FarmRemoteRepositoryImpl
import app.farm.repository.SelectedFarmRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val repositoryModule: Module = module {

    // Factory definitions build a new instance on every injection, so no instance state is shared
    // between callers.
    factory<FarmRepository> {
        FarmRepositoryImpl(
            farmsLocalDataSource = get(),
            farmsRemoteDataSource = get()
        )
    }

    factory<SelectedFarmStore> {
        SelectedFarmRepositoryImpl(dao = get())
    }

    factory<FarmRemoteSource> {
        FarmRemoteRepositoryImpl(
            kemitjekApi = get()
        )
    }
}
