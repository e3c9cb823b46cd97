/*
 * Retrofit declarations for the user, farm, product and pesticide stock endpoints. Every method is
 * a suspend function returning a Retrofit Response, so each can be passed as the call lambda to
 * ResponseHandler.handleResponse, which maps it to a DataResult. Every method sends the same three
 * static headers. Path parameters fill the placeholders in the relative URL, query parameters are
 * appended, and request bodies are either typed models or raw RequestBody values built by the
 * caller.
 */
package dk.ixnefen.api.network.kemitjek

import dk.ixnefen.api.datasource.model.FarmAccessResponseEntity
import dk.ixnefen.api.datasource.model.FarmEntity
import dk.ixnefen.api.datasource.model.ProductEntity
import dk.ixnefen.api.datasource.model.stock.CreateStockRequest
import dk.ixnefen.api.datasource.model.stock.CreateStockResponse
import dk.ixnefen.api.datasource.model.stock.PesticideStockEntity
import dk.ixnefen.api.datasource.model.stock.UpdateStockRequest
import dk.ixnefen.api.datasource.model.user.UserEntity
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface KemitjekApi {


    @Headers(
        "Content-Type: application/json; charset=UTF-8",
        "Accept: */*",
        "Authorization: {auth_token}"
    )
    @GET("users/current")
    suspend fun getCurrentUser(): Response<UserEntity>

    @Headers(
        "Content-Type: application/json; charset=UTF-8",
        "Accept: */*",
        "Authorization: {auth_token}"
    )
    @GET("farms")
    suspend fun getFarms(): Response<List<FarmEntity>>

    @Headers(
        "Content-Type: application/json; charset=UTF-8",
        "Accept: */*",
        "Authorization: {auth_token}"
    )
    @GET("farms/search")
    suspend fun searchFarms(@Query("term") term: String): Response<List<FarmEntity>>

    @Headers(
        "Content-Type: application/json; charset=UTF-8",
        "Accept: */*",
        "Authorization: {auth_token}"
    )
    /**
     * Retrofit repeats a list query parameter once per element, so ids 1 and 2 give
     * farms/getByIds?farmIds=1&farmIds=2, and an empty list sends no farmIds parameter at all.
     */
    @GET("farms/getByIds")
    suspend fun getFarmsByIds(
        @Query("farmIds")
        farmsIds: List<Int>
    ): Response<List<FarmAccessResponseEntity>>

    @Headers(
        "Content-Type: application/json; charset=UTF-8",
        "Accept: */*",
        "Authorization: {auth_token}"
    )
    /**
     * The farm id is taken twice, once for the path and once for the query; with farmId 7 and
     * farmIdQuery 7 the URL is farms/7/pesticidestocks?farmId=7&harvestYear=…, and nothing here
     * forces the two values to match.
     */
    @GET("farms/{farmId}/pesticidestocks")
    suspend fun getPesticideStocks(
        @Path("farmId") farmId: Int,
        @Query("farmId") farmIdQuery: Int,
        @Query("harvestYear") harvestYear: Int,
    ): Response<List<PesticideStockEntity>>

    @Headers(
        "Content-Type: application/json; charset=UTF-8",
        "Accept: */*",
        "Authorization: {auth_token}"
    )
    /**
     * The list is fetched with POST, and the caller supplies the already built body.
     */
    @POST("products")
    suspend fun getProductList(@Body requestBody: RequestBody): Response<List<ProductEntity>>


    @Headers(
        "Content-Type: application/json; charset=UTF-8",
        "Accept: */*",
        "Authorization: {auth_token}"
    )
    @POST("farms/{farmId}/pesticidestocks/create")
    suspend fun createStock(
        @Path("farmId") farmId: Int,
        @Body requestBody: CreateStockRequest
    ): Response<CreateStockResponse>


    @Headers(
        "Content-Type: application/json; charset=UTF-8",
        "Accept: */*",
        "Authorization: {auth_token}"
    )
    /**
     * Here farmId sits in the middle of the path, and the reply is kept as an unparsed
     * ResponseBody.
     */
    @POST("farms/PesticideStockEvents/{farmId}/count")
    suspend fun updateStock(
        @Path("farmId") farmId: Int,
        @Body requestBody: UpdateStockRequest
    ): Response<ResponseBody>

    @Headers(
        "Content-Type: application/json; charset=UTF-8",
        "Accept: */*",
        "Authorization: {auth_token}"
    )
    /**
     * stockId appears as a literal segment before the id, so farm 7 and stock 3 give
     * farms/7/pesticidestocks/stockId/3.
     */
    @DELETE("farms/{farmId}/pesticidestocks/stockId/{stockId}")
    suspend fun deleteStock(
        @Path("farmId") farmId: Int,
        @Path("stockId") stockId: Int
    ): Response<ResponseBody>

    @Headers(
        "Content-Type: application/json; charset=UTF-8",
        "Accept: */*",
        "Authorization: {auth_token}"
    )
    @POST
    suspend fun sendNewProduct(@Url url: String, @Body requestBody: RequestBody): Response<ResponseBody>

}
