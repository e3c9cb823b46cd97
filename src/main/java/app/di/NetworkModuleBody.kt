/*
 * Registers the network stack in Koin: Gson feeds the converter factory, the auth interceptor
 * feeds OkHttpClient, and both feed the Retrofit singleton behind KemitjekApi.
 */
package app.di

import app.auth.interceptor.AuthInterceptor
import com.google.gson.Gson
import dk.ixnefen.api.network.kemitjek.KemitjekApi
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Factories are rebuilt on each lookup, but Retrofit is single, so its client is built only once.
 * The qualifier names here must match the definitions' get() calls exactly.
 */
public val NetworkModuleBody: ModuleDeclaration = {
    /**
     * Gson.
     */
    factory<Gson>(definition = GsonFactory.instance)

    /**
     * Gson (http) converter
     */
    factory<GsonConverterFactory> (definition = GsonFactoryDefinition)

    /**
     * Authentication interceptor
     */
    factory<AuthInterceptor> (
        named("KemitjekHeaderInterceptor"),
        definition = AuthInterceptorDefinition,
    )

    /**
     * OkHttpClient
     */
    factory<OkHttpClient> (
        named("KemitjekHttpClient"),
        definition = HttpClientDefinition,
    )

    /**
     * Retrofit client
     */
    single<Retrofit>(
        named("KemitjekRetrofit"),
        definition =
            RetrofitDefinition,
    )
    single<KemitjekApi> (definition = KemitjekApiDefinition)
}
