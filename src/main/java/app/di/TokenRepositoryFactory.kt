/*
 * Gives Koin a definition that builds TokenRepositoryImpl from a token cache and a remote token
 * source, both resolved by parameter type from the calling scope.
 */
package app.di

import app.auth.repository.TokenRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TokenRepositoryFactory {
    /**
     * Bound as AuthLocalDataSource. Its tokenCacheDataSource and tokenRemoteDataSource come from
     * domainBindings.
     */
    val instance: Scope.(DefinitionParameters) -> TokenRepositoryImpl = {
        TokenRepositoryImpl(
            tokenCacheDataSource = get(),
            tokenRemoteDataSource = get()
        )
    }
}
