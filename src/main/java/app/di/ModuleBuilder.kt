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
     * Each is bound under its interface type because the other definitions request it by that type
     * through get().
     */
    val domainBindings: Module.() -> Unit = {
        single<TokenDataSource>(definition = AuthRemoteDataSourceFactory.instance)
        single<TokenStore>(definition = PreferenceStoreFactory.instance)
        single<UserPersister>(definition = PreferenceRepositoryFactory.instance)
        single<UserDataSource>(definition = KemitjekRepositoryFactory.instance)
    }

    /**
     * The client is a factory, so each lookup builds a new one. The qualifier strings must match
     * those used in RetrofitFactory and AuthApiFactory.
     */
    val networkBindings: Module.() -> Unit = {
        factory(qualifier = named("AuthHttpClient"), definition = HttpClientFactory.instance)
        single(qualifier = named("AuthRetrofit"), definition = RetrofitFactory.instance)
        single(definition = AuthApiFactory.instance)
        single(definition = PreferencesStoreFactory.instance)
    }

    /**
     * These repositories depend on each other and on the interfaces bound in domainBindings.
     */
    val dataBindings: Module.() -> Unit = {
        single<AuthRepository>(definition = AuthDataRepositoryFactory.instance)
        single<AuthLocalDataSource>(definition = DomainRepositoryFactory.instance)
        single<CurrentUserSource>(definition = KemitjekDomainFactory.instance)
    }
}
