package app.di

import app.consent.ConsentQueueSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal class DataModuleDefinition internal constructor(val variant: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Variant 1 registers the consent and logout bindings. Any other value, including 0,
        // registers the login, authorization and farm selection bindings.
        when (variant) {
            1 -> {
                module.viewModel(definition = UseCaseFactory)
                module.viewModel(definition = ServiceFactory)
                module.factory(definition = DataRepositoryFactory)
                // This is a single, so every UserConsentRepositoryHolder shares one
                // ConsentQueueSource.
                module.single<ConsentQueueSource>(definition = ProviderFactory)
            }
            else -> {
                module.viewModel(definition = LoginViewModelFactory)
                module.factory(definition = StorageFactory)
                module.factory(definition = RemoteRepositoryFactory)
            }
        }
    }

    companion object {
        internal val featureInstance: DataModuleDefinition = DataModuleDefinition(0)
        internal val coreInstance: DataModuleDefinition = DataModuleDefinition(1)
    }
}
