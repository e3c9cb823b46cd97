package app.di3

import app.coroutines.qualifier
import o.a.c.k.DefinitionParameters
import o.a.c.n.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    /**
     * Retrofit requires the base URL to end in a slash. The client must be fetched by the
     * "AuthHttpClient" qualifier.
     */
    val instance: Scope.(DefinitionParameters) -> Retrofit = {
        val gsonConverterFactory = get<GsonConverterFactory>()
        Retrofit.Builder()
            .baseUrl("https://login.identity.example/connect/")
            .client(get(qualifier = qualifier("AuthHttpClient")))
            .addConverterFactory(gsonConverterFactory)
            .build()
    }

}
