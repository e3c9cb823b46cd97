package app.core.domain

import app.data.local.cache.ScanCacheDataSource
import app.data.remote.product.RemoteProductDataSource
import app.data.reports.ReportBuilder
import app.data.stocks.ScanFilterRepository
import app.imagecapture.ImageFileFactory
import app.imagecapture.ProductImageCreator
import app.main.core.ui.products.list.free.ProductListViewModel
import app.product.create.NewProductCreator
import app.product.create.SendProductWithPhotoUseCase
import app.product.list.ProductListFilterUseCase
import app.product.list.ProductListStore
import app.product.send.SendProductViewModel
import app.productlist.data.ProductFilterRepository
import app.scan.email.ContextEmailBodyBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The definitions that the other modules do not hold: the screens' view models and what they are
 * built from, one module per feature.
 */
object CoreModules {

    val enumerationModule = module {
        viewModel { ProductListViewModel(get()) }
        factory { ProductListFilterUseCase(get()) }
        factory<ProductListStore> { ProductFilterRepository(get(), get(), get()) }
        factory<ScanFilterRepository> { ScanCacheDataSource(get()) }
        factory<ReportBuilder> { ContextEmailBodyBuilder(androidContext()) }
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
        viewModel { SendProductViewModel(get(), get()) }
        factory { SendProductWithPhotoUseCase(get(), get(), get()) }
        factory<NewProductCreator> { RemoteProductDataSource(get(), get()) }
        factory<ImageFileFactory> { ProductImageCreator(androidContext()) }
    }

    val configurationModule = module {
    }

    val settingModule = module {
    }

    val syncModule = module {
    }
}
