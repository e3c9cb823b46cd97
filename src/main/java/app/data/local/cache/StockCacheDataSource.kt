/*
 * Implements StockDao by passing each call unchanged to PesticideStockDao and adding no state or
 * logic of its own. The calls cover inserting stocks, reading stocks with their products once or
 * as a Flow, looking one stock up by id, deleting one stock and clearing all stocks.
 */
package app.data.local.cache

import app.data.products.PesticideStockDao
import app.data.stocks.StockDao
import dk.ixnefen.persistence.models.CachedPesticideStock
import dk.ixnefen.persistence.models.CachedStocksWithProducts
import kotlinx.coroutines.flow.Flow

class StockCacheDataSource(private val dao: PesticideStockDao) : StockDao {
    override suspend fun insertPesticideStocks(pesticideStocks: List<CachedPesticideStock>) {
        dao.insertPesticideStocks(pesticideStocks)
    }

    override suspend fun getStocksWithProducts(): List<CachedStocksWithProducts> {
        return dao.getStocksWithProducts()
    }

    /**
     * productId is handed as is to the DAO's lookup by id.
     */
    override suspend fun getPesticideStock(productId: Int): CachedPesticideStock? {
        return dao.getPesticideStockById(productId)
    }

    override suspend fun deleteStock(stockId: Int) {
        dao.deleteStockById(stockId)
    }

    /**
     * Removes all pesticide stocks in one call, not one at a time.
     */
    override suspend fun clearStocks() {
        dao.clearPesticideStocks()
    }

    override suspend fun observeStocksWithProducts(): Flow<List<CachedStocksWithProducts>> {
        return dao.observeStocksWithProducts()
    }

}
