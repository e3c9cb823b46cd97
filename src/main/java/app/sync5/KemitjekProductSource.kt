package app.sync5

import app.product.local.ProductRemoteSource
import com.google.gson.Gson
import dk.ixnefen.api.datasource.model.ProductEntity
import dk.ixnefen.api.network.kemitjek.KemitjekApi
import dk.ixnefen.api.network.response.ResponseHandler
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.sync.datasource.model.NewProductEntity
import dk.ixnefen.sync.datasource.model.UserInfoEntity
import m.g0
import m.i0
import m.y

class KemitjekProductSource(
    private val kemitjekApi: KemitjekApi,
    private val gson: Gson
) : ProductRemoteSource {

    /**
     * Serializes the entity to JSON with Gson and passes an explicit endpoint to sendNewProduct
     * along with the body.
     */
    override suspend fun createProduct(entity: NewProductEntity): DataResult<i0> {
        val mediaType = y.a.b("text/plain")
        val requestBody = g0.Companion.a(gson.toJson(entity), mediaType)

        return ResponseHandler.handleResponse {
            kemitjekApi.sendNewProduct(
                "https://registry.example/DotNet/KemiTjek/NewProductBarCodeInfo.aspx",
                requestBody
            )
        }
    }

    /**
     * Sends the user info serialized the same way. A successful result may still carry a null
     * list, which callers must handle.
     */
    override suspend fun fetchProducts(entity: UserInfoEntity): DataResult<List<ProductEntity>?> {
        val mediaType = y.a.b("text/plain")
        val requestBody = g0.Companion.a(gson.toJson(entity), mediaType)

        return ResponseHandler.handleResponse {
            kemitjekApi.getProductList(requestBody)
        }
    }
}
