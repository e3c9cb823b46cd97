package app.di3

import app.auth.datasource.remote.AuthRemoteDataSource
import app.data.remote.TokenDataSource
import o.a.c.k.DefinitionParameters
import o.a.c.n.Scope

object AuthRepositoryFactory {
    /**
     * authApi and preferenceHolder both come from bindings in networkBindings.
     */
    val instance: Scope.(DefinitionParameters) -> TokenDataSource = {
        AuthRemoteDataSource(
            authApi = get(),
            preferenceHolder = get()
        )
    }
}
