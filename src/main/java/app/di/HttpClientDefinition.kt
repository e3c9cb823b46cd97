/*
 * Koin definition that builds the OkHttpClient with a logging interceptor, the named auth
 * interceptor and 120-second timeouts.
 */
package app.di

import app.auth.interceptor.AuthInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import java.util.concurrent.TimeUnit

public val HttpClientDefinition: Definition<OkHttpClient> = {
    val authInterceptor = get<AuthInterceptor>(named("KemitjekHeaderInterceptor"))
    val loggingInterceptor = HttpLoggingInterceptor().apply {
        // At NONE the logging interceptor logs nothing.
        level = HttpLoggingInterceptor.Level.NONE
    }

    OkHttpClient.Builder().apply {
        connectTimeout(120, TimeUnit.SECONDS)
        readTimeout(120, TimeUnit.SECONDS)
        callTimeout(120, TimeUnit.SECONDS)
        // Application interceptors run in the order they are added, so logging sits outside the
        // auth interceptor.
        addInterceptor(loggingInterceptor)
        addInterceptor(authInterceptor)
    }.build()
}
