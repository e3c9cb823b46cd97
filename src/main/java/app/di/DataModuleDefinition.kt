/*
 * Adds Koin definitions to the given module, chosen by variant. Variant 1 adds the consent and
 * logout view models, a user consent holder factory and a singleton ConsentQueueSource. Any other
 * variant adds the login view model and factories for authorization holding and farm selection.
 */
package app.di

import app.consent.ConsentQueueSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal class DataModuleDefinition internal constructor(val variant: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        when (variant) {
            1 -> {
                module.viewModel(definition = ConsentViewModelFactory)
                module.viewModel(definition = LogOutViewModelFactory)
                module.factory(definition = UserConsentHolderFactory)
                module.single<ConsentQueueSource>(definition = UserConsentCacheFactory)
            }
            else -> {
                module.viewModel(definition = LoginViewModelFactory)
                module.factory(definition = AuthorizationHolderFactory)
                module.factory(definition = FarmSelectionUseCaseFactory)
            }
        }
    }

    companion object {
        /**
         * Variant 0 falls to the else branch, so featureInstance gets the login set and
         * coreInstance gets the consent set.
         */
        internal val featureInstance: DataModuleDefinition = DataModuleDefinition(0)
        internal val coreInstance: DataModuleDefinition = DataModuleDefinition(1)
    }
}
