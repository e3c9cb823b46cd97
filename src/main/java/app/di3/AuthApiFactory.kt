package app.di3

import dk.ixnefen.api.network.auth.AuthApi
import o.a.c.k.DefinitionParameters
import o.a.c.n.Scope
import retrofit2.Retrofit
import app.coroutines.qualifier

object AuthApiFactory {
    /**
     * Must use the "AuthRetrofit" qualifier that networkBindings uses to register the Retrofit.
     */
    val instance: Scope.(DefinitionParameters) -> AuthApi = {
        get<Retrofit>(qualifier = qualifier("AuthRetrofit"))
            .create(AuthApi::class.java)
    }
}
