package app.di

import org.koin.core.module.Module

/**
 * Order does not matter here, because factory dependencies are resolved only at injection time.
 */
internal val ProfileDataModuleConfig: Module.() -> Unit = {
    UserProfileRepositoryDefinition()
    UserProfileStoreDefinition()
    ProfileValidatorDefinition()
}
