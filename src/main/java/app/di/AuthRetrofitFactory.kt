/*
 * A Koin definition for the identity server's Retrofit instance, which parses JSON with the
 * GsonConverterFactory from the scope.
 */
package app.di

import app.common.ServerAddress
import org.koin.core.qualifier.named
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * With kemitjek.server set, the base URL becomes the override, then the identity host, then
 * connect/, and it still ends in a slash, as Retrofit requires.
 */
object AuthRetrofitFactory {
    /**
     * Retrofit requires the base URL to end in a slash. The client must be fetched by the
     * "AuthHttpClient" qualifier.
     */
    val instance: Scope.(DefinitionParameters) -> Retrofit = {
        val gsonConverterFactory = get<GsonConverterFactory>()
        Retrofit.Builder()
            .baseUrl(ServerAddress.of("https://login.identity.example/connect/"))
            .client(get(qualifier = named("AuthHttpClient")))
            .addConverterFactory(gsonConverterFactory)
            .build()
    }

}
