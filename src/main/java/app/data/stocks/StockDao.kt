/*
 * The local cache of pesticide stocks behind the paid list, bound to StockCacheDataSource in
 * CoreModules.
 */
package app.data.stocks

import dk.ixnefen.persistence.models.CachedPesticideStock
import dk.ixnefen.persistence.models.CachedStocksWithProducts
import kotlinx.coroutines.flow.Flow

/**
 * These are suspend functions. The Unit-typed calls only signal completion. Stocks are deleted or fetched by one int key.
 */
interface StockDao {
    suspend fun deleteStock(stockId: Int)

    suspend fun clearStocks()

    /**
     * Unlike PesticideStockDao.getPesticideStockById, this returns a nullable stock, so callers
     * must handle null.
     */
    suspend fun getPesticideStock(productId: Int): CachedPesticideStock?

    suspend fun getStocksWithProducts(): List<CachedStocksWithProducts>

    suspend fun insertPesticideStocks(list: List<CachedPesticideStock>)

    /**
     * This suspends before returning the Flow, unlike PesticideStockDao's version, so the call
     * itself needs a coroutine.
     */
    suspend fun observeStocksWithProducts(): Flow<List<CachedStocksWithProducts>>
}
