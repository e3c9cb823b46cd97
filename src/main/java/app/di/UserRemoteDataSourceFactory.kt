/*
 * Supplies a Koin definition that builds UserRemoteDataSource around an API client taken from the
 * calling scope.
 */
package app.di

import app.auth.datasource.remote.UserRemoteDataSource
import app.data.remote.UserDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserRemoteDataSourceFactory {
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
