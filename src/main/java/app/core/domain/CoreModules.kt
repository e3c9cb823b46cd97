/*
 * Koin modules that link each screen's view model to its use cases, repositories and data sources.
 * Every non-view-model entry is a factory, so each injection builds a fresh object. State shared
 * between screens must therefore come from singles defined in other modules, such as the database
 * and session store. Arguments written as plain get() take their type from the constructor
 * parameter, so changing a constructor changes what gets looked up.
 */
package app.core.domain

import app.auth.datasource.remote.KemitjekStockRemoteDataSource
import app.data.local.cache.ScanCacheDataSource
import app.data.local.cache.StockCacheDataSource
import app.data.remote.PesticideStockDataSource
import app.data.stocks.StockDao
import app.fiscal.impl.FiscalYearCalculator
import app.imagecapture.DetailsComparatorProvider
import app.imagecapture.comparator.ComparatorProvider
import app.product.details.PaidProductDetailsUseCase
import app.productlist.data.PaidProductListRepository
import app.product.list.usecase.ProductListUseCase
import app.product.list.usecase.PaidProductListStore
import app.productlist.viewmodel.PaidProductListViewModel
import app.storage.Countable
import pesticide.stock.usecase.PesticideStockRepository
import app.data.remote.product.RemoteProductDataSource
import app.data.reports.ReportBuilder
import app.data.stocks.ScanFilterRepository
import app.imagecapture.ImageFileFactory
import app.imagecapture.ProductImageCreator
import app.main.core.ui.products.list.free.FreeProductListViewModel
import app.product.create.NewProductCreator
import app.product.create.SendProductWithPhotoUseCase
import app.product.list.ProductListFilterUseCase
import app.product.list.ProductListStore
import app.product.send.SendProductViewModel
import app.productlist.data.ProductFilterRepository
import app.scan.email.ContextEmailBodyBuilder
import org.koin.android.ext.koin.androidContext
import app.data.cache.ProductCacheDao
import app.data.local.product.ProductLocalDataSource
import app.data.products.ProductRepository
import app.data.products.ProductScanDao
import app.domain.details.ProductDetailsRepository
import app.domain.details.FreeProductDetailsSource
import app.imagecapture.InAppReviewManager
import app.product.details.ProductDetailsRepositoryImpl
import app.product.lookup.ProductLookupRepository
import app.products.search.ProductSearchRepository
import app.scan.free.FreeScanHandler
import app.scan.paid.PaidScanHandler
import app.scan.repository.DaoScanRepository
import app.search.cached.CachedSearchProductsUseCase
import app.search.fallback.FallbackSearchProductsUseCase
import app.storage.SessionStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import productdetails.list.FreeProductDetailsViewModel

/**
 * The definitions that the other modules do not hold: the screens' view models and what they are
 * built from, one module per feature.
 */
object CoreModules {

    /**
     * The free product list: the view model, the filter use case, and the stores it reads scans
     * and builds report text from.
     */
    val productListModule = module {
        viewModel { FreeProductListViewModel(get()) }
        factory { ProductListFilterUseCase(get()) }
        // Bound only as ProductListStore, so asking Koin for ProductFilterRepository itself finds
        // no definition.
        factory<ProductListStore> { ProductFilterRepository(get(), get(), get()) }
        factory<ScanFilterRepository> { ScanCacheDataSource(get()) }
        // androidContext() throws unless Koin was started with an Android context.
        factory<ReportBuilder> { ContextEmailBodyBuilder(androidContext()) }
    }

    val paidProductListModule = module {
        // Paid stock list: the first selected farm's stocks for the harvest year, cached in cachedPesticideStock.
        viewModel { PaidProductListViewModel(get()) }
        // Every factory here builds new objects, so the list's use case and repository are rebuilt
        // each time the view model is created.
        factory { ProductListUseCase(get(), get(), get()) }
        // All six constructor arguments are looked up by type when the store is first requested,
        // and any missing definition fails at that point rather than at startup.
        factory<PaidProductListStore> { PaidProductListRepository(get(), get(), get(), get(), get(), get()) }
        factory { ComparatorProvider() }
        factory<StockDao> { StockCacheDataSource(get()) }
        factory<PesticideStockDataSource> { KemitjekStockRemoteDataSource(get()) }
        // FiscalYearCalculator is handed out as Countable, the type the paid list's classes ask
        // for.
        factory<Countable> { FiscalYearCalculator() }
    }

    val farmNumberModule = module {
    }

    val paidProductDetailsModule = module {
        // Paid product details: the list's stocks or a scanned product, and the stock actions on the first selected farm.
        viewModel { app.productdetails.stock.PaidProductDetailsViewModel(get()) }
        factory { PaidProductDetailsUseCase(get(), get(), get()) }
        // Five scope lookups; PesticideStockRepository is reachable only as
        // app.product.details.PaidProductRepository.
        factory<app.product.details.PaidProductRepository> { PesticideStockRepository(get(), get(), get(), get(), get()) }
        factory { DetailsComparatorProvider() }
    }

    val remoteSyncModule = module {
        // Explicit type arguments fix each lookup, so ProductSyncSource must be defined in another
        // loaded module.
        viewModel { app.sync.InitialSyncViewModel(get<app.sync.SyncProductsUseCase>()) }
        factory { app.sync.SyncProductsUseCase(get<app.product.sync.ProductSyncSource>()) }
    }

    val sendProductModule = module {
        viewModel { SendProductViewModel(get(), get()) }
        factory { SendProductWithPhotoUseCase(get(), get(), get()) }
        factory<NewProductCreator> { RemoteProductDataSource(get(), get()) }
        factory<ImageFileFactory> { ProductImageCreator(androidContext()) }
    }

    val scannerModule = module {
        // Scanner (free and paid tabs): the lookups in cachedProduct and the saved scans.
        factory<ProductCacheDao> { ProductLocalDataSource(get<ProductScanDao>()) }
        factory<ProductLookupRepository> { ProductSearchRepository(get<ProductCacheDao>()) }
        factory { CachedSearchProductsUseCase(get<ProductLookupRepository>()) }
        // Both use cases ask for ProductLookupRepository, and since that is a factory each one
        // gets its own ProductSearchRepository.
        factory { FallbackSearchProductsUseCase(get<ProductLookupRepository>()) }
        viewModel { FreeScanHandler(get<CachedSearchProductsUseCase>(), get<InAppReviewManager>()) }
        // Both handlers are view models, so they live as long as their owner, while everything
        // under them is rebuilt per handler. InAppReviewManager must come from another module.
        viewModel { PaidScanHandler(get<FallbackSearchProductsUseCase>(), get<InAppReviewManager>()) }
        // Free product details: the scan history joined with the cached products.
        factory<ProductRepository> { DaoScanRepository(get<ProductScanDao>()) }
        // ProductDetailsRepositoryImpl combines the scan history with the SessionStore from
        // another module. That result feeds FreeProductDetailsSource and then
        // FreeProductDetailsViewModel.
        factory<ProductDetailsRepository> { ProductDetailsRepositoryImpl(get<ProductRepository>(), get<SessionStore>()) }
        factory { FreeProductDetailsSource(get<ProductDetailsRepository>()) }
        viewModel { FreeProductDetailsViewModel(get<FreeProductDetailsSource>()) }
    }

    val settingModule = module {
    }

    val syncModule = module {
    }
}
