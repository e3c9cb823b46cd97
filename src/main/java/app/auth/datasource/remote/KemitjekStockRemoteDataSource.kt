/*
 * Forwards pesticide stock list, create, update and delete requests to KemitjekApi, each wrapped
 * in ResponseHandler.handleResponse, so callers receive a DataResult instead of a raw response.
 * Create and update first pack their arguments into request objects inside the handler block,
 * while list and delete pass their ids straight through.
 */
package app.auth.datasource.remote

import app.data.remote.PesticideStockDataSource
import dk.ixnefen.api.datasource.model.stock.CreateStockRequest
import dk.ixnefen.api.datasource.model.stock.CreateStockResponse
import dk.ixnefen.api.datasource.model.stock.PesticideStockEntity
import dk.ixnefen.api.datasource.model.stock.UpdateStockRequest
import dk.ixnefen.api.network.kemitjek.KemitjekApi
import dk.ixnefen.api.network.response.ResponseHandler
import dk.ixnefen.core.model.DataResult
import okhttp3.ResponseBody

class KemitjekStockRemoteDataSource constructor(
    private val kemitjekApi: KemitjekApi
) : PesticideStockDataSource {
    
    override suspend fun getPesticideStocks(
        farmId: Int,
        typeId: Int
    ): DataResult<List<PesticideStockEntity>> {
        return ResponseHandler.handleResponse {
            kemitjekApi.getPesticideStocks(farmId, farmId, typeId)
        }
    }
    
    override suspend fun createStock(
        farmId: Int,
        pesticideTypeId: String,
        weight: Int,
        price: Double,
        productionType: Int
    ): DataResult<CreateStockResponse> {
        return ResponseHandler.handleResponse {
            // The request is built inside the block, so it is created only when handleResponse
            // runs it, right before the API call.
            val request = CreateStockRequest(
                pesticideTypeId,
                weight,
                price,
                productionType
            )
            kemitjekApi.createStock(farmId, request)
        }
    }
    
    override suspend fun updateStock(
        stockId: Int,
        weight: Int,
        price: Double
    ): DataResult<ResponseBody> {
        return ResponseHandler.handleResponse {
            // Update sends only weight and price in the body; the stock is addressed by stockId
            // alone, with no farm id.
            val request = UpdateStockRequest(weight, price)
            kemitjekApi.updateStock(stockId, request)
        }
    }
    
    override suspend fun deleteStock(farmId: Int, stockId: Int): DataResult<ResponseBody> {
        return ResponseHandler.handleResponse {
            kemitjekApi.deleteStock(farmId, stockId)
        }
    }
}
