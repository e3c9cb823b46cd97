package app.core.domain

import app.auth.datasource.remote.KemitjekStockRemoteDataSource
import app.data.local.cache.ScanCacheDataSource
import app.data.local.cache.StockCacheDataSource
import app.data.remote.PesticideStockDataSource
import app.data.stocks.StockDao
import app.fiscal.impl.FiscalYearCalculator
import app.imagecapture.DetailsComparatorProvider
import app.imagecapture.comparator.ComparatorProvider
import app.melnero.MelneRoUseCase
import app.melnero.repository.PaidProductRepository
import app.product.list.usecase.ProductListUseCase
import app.product.list.usecase.QualeRixStore
import app.qualerix.QualeRixViewModel
import app.storage.Countable
import pesticide.stock.usecase.PesticideStockRepository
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
import app.data.cache.ProductCacheDao
import app.data.local.product.ProductLocalDataSource
import app.data.products.ProductRepository
import app.data.products2.ProductScanDao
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
import app.scanner.core.presentation.products.details.free.ProductDetailsViewModel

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
        // Paid stock list: the first selected farm's stocks for the harvest year, cached in cachedPesticideStock.
        viewModel { QualeRixViewModel(get()) }
        factory { ProductListUseCase(get(), get(), get()) }
        factory<QualeRixStore> { PaidProductRepository(get(), get(), get(), get(), get(), get()) }
        factory { ComparatorProvider() }
        factory<StockDao> { StockCacheDataSource(get()) }
        factory<PesticideStockDataSource> { KemitjekStockRemoteDataSource(get()) }
        factory<Countable> { FiscalYearCalculator() }
    }

    val farmNumberModule = module {
    }

    val farmerModule = module {
        // Paid product details: the list's stocks or a scanned product, and the stock actions on the first selected farm.
        viewModel { app.productdetails.stock.ProductDetailsViewModel(get()) }
        factory { MelneRoUseCase(get(), get(), get()) }
        factory<app.melnero.PaidProductRepository> { PesticideStockRepository(get(), get(), get(), get(), get()) }
        factory { DetailsComparatorProvider() }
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
        // Scanner (free and paid tabs): the lookups in cachedProduct and the saved scans.
        factory<ProductCacheDao> { ProductLocalDataSource(get<ProductScanDao>()) }
        factory<ProductLookupRepository> { ProductSearchRepository(get<ProductCacheDao>()) }
        factory { CachedSearchProductsUseCase(get<ProductLookupRepository>()) }
        factory { FallbackSearchProductsUseCase(get<ProductLookupRepository>()) }
        viewModel { FreeScanHandler(get<CachedSearchProductsUseCase>(), get<InAppReviewManager>()) }
        viewModel { PaidScanHandler(get<FallbackSearchProductsUseCase>(), get<InAppReviewManager>()) }
        // Free product details: the scan history joined with the cached products.
        factory<ProductRepository> { DaoScanRepository(get<ProductScanDao>()) }
        factory<ProductDetailsRepository> { ProductDetailsRepositoryImpl(get<ProductRepository>(), get<SessionStore>()) }
        factory { FreeProductDetailsSource(get<ProductDetailsRepository>()) }
        viewModel { ProductDetailsViewModel(get<FreeProductDetailsSource>()) }
    }

    val settingModule = module {
    }

    val syncModule = module {
    }
}
