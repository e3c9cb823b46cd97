package app.di3

import app.auth.datasource.remote.UserRemoteDataSource
import app.data.remote.UserDataSource
import o.a.c.k.DefinitionParameters
import o.a.c.n.Scope

object KemitjekRepositoryFactory {
    /**
     * Declared as UserDataSource so it fits single<UserDataSource>. kemitjekApi is resolved by
     * parameter type.
     */
    val instance: Scope.(DefinitionParameters) -> UserDataSource = {
        UserRemoteDataSource(
            kemitjekApi = get()
        )
    }
}
