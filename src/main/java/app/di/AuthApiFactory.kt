/*
 * Creates the AuthApi implementation through Retrofit.create, using the Retrofit instance
 * registered under the AuthRetrofit qualifier.
 */
package app.di

import dk.ixnefen.api.network.auth.AuthApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import org.koin.core.qualifier.named

object AuthApiFactory {
    val instance: Scope.(DefinitionParameters) -> AuthApi = {
        get<Retrofit>(qualifier = named("AuthRetrofit"))
            .create(AuthApi::class.java)
    }
}
