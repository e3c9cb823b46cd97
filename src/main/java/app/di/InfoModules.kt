/*
 * Koin modules for the profile, manual sync, farm selection and log-out screens. Each one pairs a
 * view model with factories for the helpers that view model needs.
 */
package app.di

import app.logout.repository.Refresher
import app.sync.Syncer
import org.koin.androidx.viewmodel.dsl.viewModel
import ui.profile.ProfileViewModel
import org.koin.dsl.module

/**
 * factory entries build a new instance on every request, while viewModel entries follow the
 * owner's ViewModel lifecycle.
 */
val profileModule = module {
  // The definition lambdas live in separate objects, so these modules only decide the lifetime of
  // what those objects build.
  viewModel<ProfileViewModel>(definition = ProfileViewModelDefinition.instance)
  factory(definition = ProfileHolderDefinition.instance)
}
val manualSyncModule = module {
  // Inside the lambda, this is the Koin scope, which create uses for its own lookups.
  viewModel { ManualSyncViewModelFactory.create(this) }
  factory { SyncProductsCheckerFactory.create(this) }

}
val farmSelectionModule = module {
  viewModel { SelectFarmViewModelFactory.create(this) }
  factory(definition = FarmListLoaderDefinition.instance)
}
val logOutModule = module {
  viewModel { InfoViewModelFactory.create(this) }
  // LogOutViewModelFactory asks for LogOutPreferences by this type, so each log-out view model
  // gets a new one.
  factory { LogOutPreferencesFactory.create(this) }
  // Registered under their interfaces, not the concrete classes
  factory<Refresher> { LogOutRepositoryFactory.create(this) }
  // Requesting Syncer yields a LogOutInteractor, so it must stay a subtype of Syncer.
  factory<Syncer> { LogOutInteractorFactory.create(this) }
}
