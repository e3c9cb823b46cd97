package app.di3

import java.util.concurrent.TimeUnit
import m.OkHttpClient
import m.n0.HttpLoggingInterceptor
import o.a.c.k.DefinitionParameters
import o.a.c.n.Scope

object HttpClientFactory {
    /**
     * callTimeout limits the whole call to 120 seconds, so connect and read time together cannot
     * run longer than that.
     */
    val instance: Scope.(DefinitionParameters) -> OkHttpClient = {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .callTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()
    }

}
