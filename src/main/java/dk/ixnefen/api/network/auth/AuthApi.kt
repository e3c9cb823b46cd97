/*
 * Retrofit declarations for the form-encoded token endpoint: one suspend call returning a
 * Response, and one returning a Call that can be executed synchronously outside a coroutine.
 */
package dk.ixnefen.api.network.auth

import dk.ixnefen.api.datasource.model.TokenEntity
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthApi {
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("token")
    suspend fun getAuthToken(@Body body: RequestBody): Response<TokenEntity>


    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("token")
    fun refreshTokenCall(@Body body: RequestBody): Call<TokenEntity>
}
