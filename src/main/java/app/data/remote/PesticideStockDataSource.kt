/*
 * The remote contract for a farm's pesticide stock: paged listing, creation, changing the amount
 * of a stock, and deletion.
 */
package app.data.remote

import dk.ixnefen.api.datasource.model.stock.CreateStockResponse
import dk.ixnefen.api.datasource.model.stock.PesticideStockEntity
import dk.ixnefen.core.model.DataResult
import okhttp3.ResponseBody

/**
 * Every call is scoped to a farm id and suspends, delivering its result wrapped in DataResult.
 */
interface PesticideStockDataSource {
    /**
     * Only one page comes back per call, so a caller wanting every stock must request pages until
     * it has them all.
     */
    suspend fun getPesticideStocks(farmId: Int, page: Int): DataResult<List<PesticideStockEntity>>

    /**
     * amount is a double so fractional quantities pass through, while price is a whole int.
     */
    suspend fun createStock(farmId: Int, request: String, price: Int, amount: Double, measureUnit: Int): DataResult<CreateStockResponse>

    /**
     * Update and delete hand back the raw ResponseBody inside DataResult, so callers get no parsed
     * model, only the outcome.
     */
    suspend fun updateStock(farmId: Int, stockId: Int, amount: Double): DataResult<ResponseBody>

    suspend fun deleteStock(farmId: Int, stockId: Int): DataResult<ResponseBody>
}
