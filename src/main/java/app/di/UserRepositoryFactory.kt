/*
 * Gives Koin a definition for UserRepositoryImpl that combines a cached and a remote user source,
 * both of which the calling scope must provide.
 */
package app.di

import app.auth.repository.UserRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserRepositoryFactory {
    /**
     * Bound as CurrentUserSource. Its userCacheDataSource and userRemoteDataSource come from
     * domainBindings.
     */
    val instance: Scope.(DefinitionParameters) -> UserRepositoryImpl = {
        UserRepositoryImpl(
            userCacheDataSource = get(),
            userRemoteDataSource = get()
        )
    }
}
