/*
 * A Koin definition lambda that builds the OkHttp client for the identity server, with long
 * timeouts and a logging interceptor.
 */
package app.di

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * With the level set to NONE, the logging interceptor passes every call through and writes
 * nothing. connectTimeout and readTimeout each allow the full 120 seconds, but callTimeout caps
 * the whole call.
 */
object AuthHttpClientFactory {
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
