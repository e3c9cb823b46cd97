package app.core.domain

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The definitions that the other modules do not hold: the screens' view models and what they are
 * built from, one module per feature.
 */
object CoreModules {

    val enumerationModule = module {
    }

    val farmLandNumberModule = module {
    }

    val farmNumberModule = module {
    }

    val farmerModule = module {
    }

    val remoteSyncModule = module {
        viewModel { app.sync.InitialSyncViewModel(get<app.sync2.SyncProductsUseCase>()) }
        factory { app.sync2.SyncProductsUseCase(get<app.product.sync.ProductSyncSource>()) }
    }

    val messagesModule = module {
    }

    val configurationModule = module {
    }

    val settingModule = module {
    }

    val syncModule = module {
    }
}
