package app.data.products

import dk.ixnefen.persistence.models.CachedPesticideStock
import dk.ixnefen.persistence.models.CachedStocksWithProducts
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for pesticide stock operations.
 */
interface PesticideStockDao {
    /**
     * Retrieves all pesticide stocks with their products.
     * @return A list of stocks with products.
     */
    suspend fun getStocksWithProducts(): List<CachedStocksWithProducts>

    /**
     * Looks up one stock by the product ID it holds (pesticideDbProductId).
     */
    suspend fun getPesticideStockById(pesticideDbProductId: Int): CachedPesticideStock

    /**
     * Observes all pesticide stocks with their products.
     * @return A flow of lists of stocks with products.
     */
    fun observeStocksWithProducts(): Flow<List<CachedStocksWithProducts>>

    /**
     * Insert a list of pesticide stock items.
     * @param stocks The pesticide stock items to insert.
     */
    suspend fun insertPesticideStocks(stocks: List<CachedPesticideStock>)

    /**
     * Deletes a pesticide stock item by its stock ID.
     * @param stockId The stock ID of the pesticide stock item to delete.
     */
    suspend fun deleteStockById(stockId: Int)

    /**
     * Clear all pesticide stocks.
     *
     * @return Unit.
     */
    suspend fun clearPesticideStocks()
}
