/*
 * Supplies the paid product list. It fetches the pesticide stocks of the first selected farm from
 * the server, replaces the local stock cache with them and turns the cached stocks, joined with
 * their products, into PaidProductItem results. fetchPaidItems goes to the network and rewrites
 * the cache, while refreshPaidItems and loadFilterLabel only read that cache, so they show what
 * the last successful fetch stored. The product filter is kept in the session store through the
 * preference base.
 */
package app.productlist.data

import app.farm.FarmSelection
import app.data.remote.PesticideStockDataSource
import app.data.reports.ReportBuilder
import app.data.stocks.StockDao
import app.products.firstProduct
import app.productlist.preferences.PreferenceBase
import app.products.stockLabel
import app.products.toPaidProductDetails
import app.product.list.usecase.PaidProductListStore
import app.storage.Countable
import app.storage.SessionStore
import dk.ixnefen.api.datasource.model.stock.PesticideStockEntity
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.persistence.models.CachedPesticideStock
import dk.ixnefen.persistence.models.CachedStocksWithProducts
import dk.ixnefen.scanner.domain.model.product.PaidProductItemsResult
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.defaultProductFilter
import dk.ixnefen.scanner.presentation.model.list.PaidProductItem

class PaidProductListRepository(
    private val inMemoryCache: FarmSelection,
    private val harvestYearDataSource: Countable,
    private val remotePesticideDataSource: PesticideStockDataSource,
    private val localPesticideStocksDataSource: StockDao,
    private val scanHistoryDataSource: ReportBuilder,
    preferenceManager: SessionStore
) : PreferenceBase(preferenceManager), PaidProductListStore {

    override fun getFilter() =
        with(preferenceManager.getFarmId()) {
            // An empty stored id falls back to the default filter instead of parsing it.
            if(isEmpty()) defaultProductFilter else ProductFilter.Create.from(this)
        }

    override fun setFilter(productFilter: ProductFilter) {
        preferenceManager.setDeviceId(productFilter.value)
    }

    private fun List<CachedStocksWithProducts>.toPaidProductItemsResult(): PaidProductItemsResult {
        // Stocks without products are skipped. If every stock is skipped, the result is Success
        // with an empty list, not Empty.
        return this.filter { it.products.isNotEmpty() }.map {
            // firstProduct calls first(), which cannot throw here because the filter above kept
            // only stocks that have products.
            val product = it.products.firstProduct
            // A missing colour id falls back to 7 and a missing product id to 0, so every item
            // carries non-null values.
            PaidProductItem(
                stockId = it.stock.stockId,
                quantity = it.stock.quantity,
                productName = product.productName,
                colorId = product.colorId ?: 7,
                registrarName = it.stockLabel,
                productGroup = product.productGroup,
                unit = it.stock.unitText,
                productId = it.stock.pesticideDbProductId ?: 0
            )
        }.let {
            // Success is returned even for an empty list. A caller that needs Empty has to check
            // the raw cache first, as refreshPesticideStocks does.
            PaidProductItemsResult.Success(items = it)
        }
    }

    // Replaces the cached stocks with the fetched ones and reads them back together with their products.
    private suspend fun List<PesticideStockEntity>.refreshPesticideStocks(): PaidProductItemsResult {
        // Clearing before inserting leaves the cache holding only this fetch, so stocks absent
        // from the response are dropped rather than kept stale.
        localPesticideStocksDataSource.clearStocks()
        // Only stock rows are built here. The products in the read-back below come with
        // getStocksWithProducts from the local data source.
        val cachedPesticides = this.map {
            CachedPesticideStock(
                stockId = it.stockId,
                quantity = it.quantity,
                pesticideDbProductId = it.pesticideDbProductId,
                name = it.name,
                unitTypeCode = it.unitTypeCode,
                unitText = it.unitText
            )
        }
        localPesticideStocksDataSource.insertPesticideStocks(cachedPesticides)

        // Reading back from the cache, instead of mapping the response directly, pairs each stock
        // with its products. A cache with no rows gives Empty, while rows that all lack products
        // give Success with an empty list.
        return localPesticideStocksDataSource.getStocksWithProducts().let {
            if (it.isNotEmpty()) it.toPaidProductItemsResult() else PaidProductItemsResult.Empty
        }

    }

    /**
     * Only stocks that have products go into the report.
     */
    override suspend fun loadFilterLabel(): String =
        localPesticideStocksDataSource.getStocksWithProducts()
            .filter { it.products.isNotEmpty() }
            .map {
                // Each stock becomes one PaidProductDetails built from its first product;
                // buildPaidReport turns that list into the returned string.
                it.toPaidProductDetails()
            }
            .let {
                scanHistoryDataSource.buildPaidReport(it)
            }

    /**
     * Delegates to the farm selection's own check; fetchPaidItems reads its first farm id from the
     * same selection.
     */
    override fun isFarmSelected(): Boolean = inMemoryCache.isSelectionValid()

    /**
     * Only the first selected farm is fetched; with no farm selected, nothing is requested and
     * Empty is returned. The ?: also maps a null from fetchRemotePaidProductItems to Empty.
     */
    override suspend fun fetchPaidItems(): PaidProductItemsResult =
        inMemoryCache.getSelectedFarmIds().firstOrNull()?.let {
            fetchRemotePaidProductItems(it)
        } ?: PaidProductItemsResult.Empty

    /**
     * Reads only the local cache; the server is contacted only through fetchPaidItems.
     */
    override suspend fun refreshPaidItems() = loadLocalPaidProductItems()

    /**
     * accountId is sent as farmId, and the page comes from harvestYearDataSource.getCount() at
     * call time.
     */
    private suspend fun fetchRemotePaidProductItems(accountId: Int): PaidProductItemsResult? {
        when (val result = remotePesticideDataSource.getPesticideStocks(
            farmId = accountId,
            page = harvestYearDataSource.getCount()
        )) {
            is DataResult.Success -> {
                // Only a successful response touches the cache, so a failed fetch leaves the
                // previously cached stocks in place.
                return result.data.refreshPesticideStocks()
            }
            is DataResult.AccessFarmError -> {
                return PaidProductItemsResult.NoSelectedFarmsError
            }
            else -> {
                // Every result other than Success and AccessFarmError, failures included, is
                // reported as Empty.
                return PaidProductItemsResult.Empty
            }
        }
    }

    private suspend fun loadLocalPaidProductItems(): PaidProductItemsResult {
        // Reads the cache only, with no network call. An empty cache yields Success with an empty
        // list.
        return localPesticideStocksDataSource.getStocksWithProducts().toPaidProductItemsResult()
    }
}
