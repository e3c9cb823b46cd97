/*
 * Serializes new-product data and user info to JSON with Gson and posts each as a text/plain body
 * to the remote API. Each call runs inside ResponseHandler.handleResponse, which returns the
 * outcome as a DataResult. createProduct gives sendNewProduct an explicit server address, while
 * fetchProducts calls getProductList with only the body.
 */
package app.sync

import app.common.ServerAddress
import app.product.local.ProductRemoteSource
import com.google.gson.Gson
import dk.ixnefen.api.datasource.model.ProductEntity
import dk.ixnefen.api.network.kemitjek.KemitjekApi
import dk.ixnefen.api.network.response.ResponseHandler
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.sync.datasource.model.NewProductEntity
import dk.ixnefen.sync.datasource.model.UserInfoEntity
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaType

class KemitjekProductSource(
    private val kemitjekApi: KemitjekApi,
    private val gson: Gson
) : ProductRemoteSource {

    /**
     * Serializes the entity to JSON with Gson and passes an explicit endpoint to sendNewProduct
     * along with the body.
     */
    override suspend fun createProduct(entity: NewProductEntity): DataResult<ResponseBody> {
        // The JSON body is labelled with the text/plain media type, the same as in fetchProducts.
        val mediaType = "text/plain".toMediaType()
        val requestBody = gson.toJson(entity).toRequestBody(mediaType)

        // handleResponse receives the API call as a lambda and returns its outcome as the
        // DataResult this method returns.
        return ResponseHandler.handleResponse {
            kemitjekApi.sendNewProduct(
                ServerAddress.of("https://registry.example/DotNet/KemiTjek/NewProductBarCodeInfo.aspx"),
                requestBody
            )
        }
    }

    /**
     * Sends the user info serialized the same way.
     */
    override suspend fun fetchProducts(entity: UserInfoEntity): DataResult<List<ProductEntity>> {
        val mediaType = "text/plain".toMediaType()
        val requestBody = gson.toJson(entity).toRequestBody(mediaType)

        // The DataResult carries the ProductEntity list, as the declared return type requires.
        return ResponseHandler.handleResponse {
            kemitjekApi.getProductList(requestBody)
        }
    }
}
