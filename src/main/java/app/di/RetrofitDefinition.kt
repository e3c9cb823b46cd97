/*
 * Koin definition that builds the Retrofit instance from the named OkHttpClient and the Gson
 * converter factory.
 */
package app.di

import app.common.ServerAddress
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit rejects a base URL that does not end in '/', and endpoint paths resolve relative to it.
 */
public val RetrofitDefinition: Definition<Retrofit> = {
    val gsonFactory = get<GsonConverterFactory>()
    val httpClient = get<OkHttpClient>(named("KemitjekHttpClient"))
    Retrofit.Builder()
        .baseUrl(ServerAddress.of("https://backend.example/api/"))
        .client(httpClient)
        .addConverterFactory(gsonFactory)
        .build()
}
