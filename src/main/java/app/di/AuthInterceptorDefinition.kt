/*
 * Koin definition that builds an AuthInterceptor from the TokenStore and TokenDataSource
 * registered in the same container.
 */
package app.di

import app.auth.interceptor.AuthInterceptor
import app.data.remote.TokenDataSource
import app.storage.TokenStore
import org.koin.core.definition.Definition

internal val AuthInterceptorDefinition: Definition<AuthInterceptor> = {
    AuthInterceptor(
        tokenDataSource = get<TokenStore>(),
        tokenRemoteDataSource = get<TokenDataSource>(),
    )
}
