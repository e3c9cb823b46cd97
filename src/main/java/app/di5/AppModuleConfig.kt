package app.di5

import org.koin.core.module.Module

/**
 * Order does not matter here, because factory dependencies are resolved only at injection time.
 */
internal val AppModuleConfig: Module.() -> Unit = {
    PresenterDefinition()
    RepositoryDefinition()
    ServiceDefinition()
}
