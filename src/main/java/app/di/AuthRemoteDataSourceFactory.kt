/*
 * Hands out AuthRemoteDataSource only as TokenDataSource. authApi and pkceUtil are looked up by
 * the types the constructor declares.
 */
package app.di

import app.auth.datasource.remote.AuthRemoteDataSource
import app.data.remote.TokenDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthRemoteDataSourceFactory {
    /**
     * authApi and preferenceHolder both come from bindings in networkBindings.
     */
    val instance: Scope.(DefinitionParameters) -> TokenDataSource = {
        AuthRemoteDataSource(
            authApi = get(),
            pkceUtil = get()
        )
    }
}
