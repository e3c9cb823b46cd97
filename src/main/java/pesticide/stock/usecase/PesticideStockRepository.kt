/*
 * Presents pesticide stock and product data to callers and forwards stock changes to a remote
 * service. Reads come from the local stock store, and the product store fills in product details.
 * Create, update and delete calls go to the remote data source first, and their DataResult is
 * turned into a NetworkActionState. Delete is the only operation that then changes local data, and
 * only after the remote call succeeds. Callers must have a selected farm, or every remote
 * operation returns ActionError.
 */
package pesticide.stock.usecase

import app.farm.FarmSelection
import app.product.details.PaidProductRepository
import app.data.products.ProductRepository
import app.data.stocks.StockDao
import app.products.toPaidProductDetails
import app.data.remote.PesticideStockDataSource
import app.storage.SessionStore
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.defaultProductFilter
import dk.ixnefen.scanner.presentation.model.details.PaidProductDetails
import dk.ixnefen.scanner.presentation.model.state.NetworkActionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Combines locally cached pesticide stocks and product details with the remote stock API.
 * Remote calls are made for the first selected farm.
 */
class PesticideStockRepository(
    private val localStockDataSource: StockDao,
    private val productDetailsDataSource: ProductRepository,
    private val remoteStockDataSource: PesticideStockDataSource,
    private val preferenceManager: SessionStore,
    private val inMemoryCache: FarmSelection,
) : PaidProductRepository {
    /**
     * Emits a fresh list whenever the local stock-with-products rows change; rows with an empty
     * products list are dropped before mapping, so stocks without linked product data never reach
     * the caller.
     */
    override suspend fun observePaidProductDetails(): Flow<List<PaidProductDetails>> =
        localStockDataSource.observeStocksWithProducts().map { list ->
            list.filter { it.products.isNotEmpty() }.map {
                it.toPaidProductDetails()
            }
        }

    /**
     * The elvis return inside the argument list exits before any remote call when no farm is
     * selected; the price value is sent as the remote amount, and every non-Success result
     * collapses to ActionError.
     */
    override suspend fun updateStock(stockId: Int, price: Double): NetworkActionState {
        return when (remoteStockDataSource.updateStock(
            farmId = inMemoryCache.getSelectedFarmIds().firstOrNull()
                ?: return NetworkActionState.ActionError,
            stockId = stockId,
            amount = price
        )) {
            is DataResult.Success -> NetworkActionState.ActionSuccess
            else ->  NetworkActionState.ActionError
        }
    }

    override suspend fun createStock(
        productCode: String,
        amount: Int,
        price: Double,
        unitId: Int
    ): NetworkActionState {
        // Same early exit on no selected farm; a Success result still fails unless its body's
        // success flag is true, and NoProduceNormError gets its own state so callers can tell it
        // apart from generic failures.
        return when (val response = remoteStockDataSource.createStock(
            farmId = inMemoryCache.getSelectedFarmIds().firstOrNull()
                ?: return NetworkActionState.ActionError,
            productCode,
            amount,
            price,
            unitId
        )) {
            is DataResult.Success -> if (response.data.success) {
                NetworkActionState.ActionSuccess
            } else {
                NetworkActionState.ActionError
            }

            is DataResult.NoProduceNormError -> NetworkActionState.ActionNoProduceNormError
            else -> NetworkActionState.ActionError
        }
    }

    override suspend fun createPaidProduct(
        productId: Int,
        productName: String,
        packageSize: Double,
        unit: String
    ): PaidProductDetails? {
        // The stock lookup happens before the product insert, but a null insert result makes the
        // whole method return null even when a stock exists.
        val stock = localStockDataSource.getPesticideStock(productId)
        val product = productDetailsDataSource.insertCachedProduct(
            productId,
            productName,
            packageSize,
            unit
        )
        return when {
            product == null -> null
            // No local stock yet: details come from the product alone
            stock == null -> {
                // Without a stock, stockId is null, quantity is 0.0, stockName is empty and the
                // unit comes from the product.
                PaidProductDetails(
                    stockId = null,
                    stockName = "",
                    quantity = 0.0,
                    pesticideDbProductId = product.productId,
                    productName = product.productName,
                    colorId = product.colorId,
                    packageSize = product.packageSize,
                    registrarName = product.registrarName,
                    productGroup = product.productGroup,
                    unit = product.unit,
                    regFromDate = product.regFromDate,
                    regUntilDate = product.regUntilDate,
                    regUntilBanDate = product.regUntilBanDate,
                    offRegNo = product.offRegNo,
                    unitTypeCode = product.unitTypeCode,
                )
            }
            else -> {
                // With a stock, the stock supplies id, quantity, name and unit (unitText rather
                // than product.unit); everything else comes from the inserted product.
                PaidProductDetails(
                    stockId = stock.stockId,
                    quantity = stock.quantity,
                    pesticideDbProductId = product.productId,
                    productName = product.productName,
                    colorId = product.colorId,
                    packageSize = product.packageSize,
                    registrarName = product.registrarName,
                    productGroup = product.productGroup,
                    unit = stock.unitText,
                    regFromDate = product.regFromDate,
                    regUntilDate = product.regUntilDate,
                    regUntilBanDate = product.regUntilBanDate,
                    offRegNo = product.offRegNo,
                    stockName = stock.name,
                    unitTypeCode = product.unitTypeCode,
                )
            }
        }
    }

    /**
     * Parses the string returned by getFarmId into a filter through ProductFilter.Create.from.
     */
    override fun getFilter() =
        preferenceManager.getFarmId().let {
            // An empty stored value falls back to the default filter.
            if(it.isEmpty()) {
                defaultProductFilter
            } else {
                ProductFilter.Create.from(it)
            }
        }

    override suspend fun deleteStock(stockId: Int): NetworkActionState {
        // run binds the first selected farm id as this; with no selection the trailing elvis
        // yields ActionError and nothing is called remotely or locally.
        return inMemoryCache.getSelectedFarmIds().firstOrNull()?.run {
            val success = (remoteStockDataSource.deleteStock(
                farmId = this,
                stockId = stockId
            ) is DataResult.Success)

            // Local deletion waits for remote success, so a failed remote delete leaves the cached
            // stock, and the observePaidProductDetails stream, unchanged.
            if (success) {
                localStockDataSource.deleteStock(stockId)
            }
            when {
                success -> {
                    // Deletion reports ActionDeleteSuccess instead of the ActionSuccess used by
                    // update and create.
                    NetworkActionState.ActionDeleteSuccess
                }
                else -> {
                    NetworkActionState.ActionError
                }
            }
        } ?: NetworkActionState.ActionError
    }
}
