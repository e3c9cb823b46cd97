/*
 * Groups the app's Koin definitions into three module-configuring lambdas, each pairing a contract
 * type or qualifier with a factory lambda from this package. Definitions are resolved on lookup,
 * so a factory's get() calls only need their targets registered in the container before first use.
 */
package app.di

import org.koin.core.qualifier.named
import app.data.auth.AuthRepository
import app.data.auth.local.AuthLocalDataSource
import app.data.remote.TokenDataSource
import app.data.remote.UserDataSource
import app.data.user.CurrentUserSource
import app.storage.TokenStore
import app.storage.UserPersister
import org.koin.core.module.Module

object ModuleBuilder {

    /**
     * The type argument binds each factory's result under that interface, so callers must request
     * TokenDataSource or TokenStore, not the concrete types.
     */
    val domainBindings: Module.() -> Unit = {
        single<TokenDataSource>(definition = AuthRemoteDataSourceFactory.instance)
        single<TokenStore>(definition = PreferenceTokenCacheFactory.instance)
        single<UserPersister>(definition = PreferenceUserCacheFactory.instance)
        single<UserDataSource>(definition = UserRemoteDataSourceFactory.instance)
    }

    /**
     * The client is a factory, so each lookup builds a new one. The qualifier strings must match
     * those used in AuthRetrofitFactory and AuthApiFactory.
     */
    val networkBindings: Module.() -> Unit = {
        factory(qualifier = named("AuthHttpClient"), definition = AuthHttpClientFactory.instance)
        single(qualifier = named("AuthRetrofit"), definition = AuthRetrofitFactory.instance)
        single(definition = AuthApiFactory.instance)
        single(definition = PreferenceHolderFactory.instance)
    }

    /**
     * Resolving AuthRepository needs definitions for both of AuthDataRepositoryFactory's
     * constructor arguments.
     */
    val dataBindings: Module.() -> Unit = {
        single<AuthRepository>(definition = AuthDataRepositoryFactory.instance)
        single<AuthLocalDataSource>(definition = TokenRepositoryFactory.instance)
        single<CurrentUserSource>(definition = UserRepositoryFactory.instance)
    }
}
