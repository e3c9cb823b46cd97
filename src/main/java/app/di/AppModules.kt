/*
 * Declares Koin modules that build shared singletons and the view models for automatic sync and
 * farm selection. The singletons are built from the Android context or from SessionStore.
 * SyncChecker and SyncPreferences are factories, so a new one is made each time a view model is
 * created. Resolving SessionStore, ProductSyncSource and FarmListLoader succeeds only if another
 * loaded module defines them.
 */
package app.di

import app.common.state.ConnectionChecker
import app.context.AppContextChecker
import app.farm.selection.FarmSelectionViewModel
import app.farm.selection.sync.AutoSyncViewModel
import app.farms.sync.FarmListLoader
import app.permission.AndroidDeviceInfo
import app.permission.PermissionLabels
import app.product.sync.ProductSyncSource
import app.review.InAppReviewManagerImpl
import app.imagecapture.InAppReviewManager
import app.storage.SessionStore
import app.sync.SyncChecker
import app.sync.SyncPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal object AppModules {
    val sharedModule = module {
        // androidContext() works only once Koin has been started with an Android context.
        single<PermissionLabels> { AndroidDeviceInfo(androidContext()) }
        single<ConnectionChecker> { AppContextChecker(androidContext()) }
        single<InAppReviewManager> { InAppReviewManagerImpl(preferenceManager = get<SessionStore>()) }
    }

    val gatewayModule = module {
        viewModel {
            AutoSyncViewModel(get<SyncChecker>())
        }
        factory {
            SyncChecker(syncProductsRepository = get<ProductSyncSource>())
        }
    }

    val serviceModule = module {
        viewModel {
            FarmSelectionViewModel(
                farmService = get<FarmListLoader>(),
                syncPreferences = get<SyncPreferences>()
            )
        }
        factory {
            SyncPreferences(preferenceManager = get<SessionStore>())
        }
    }
}
