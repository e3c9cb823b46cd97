package app.di3

import app.auth.datasource.local.PreferenceTokenCache
import app.storage.TokenStore
import o.a.c.k.DefinitionParameters
import o.a.c.n.Scope

object PreferenceStoreFactory {
    /**
     * Declared as TokenStore so it fits the single<TokenStore> binding in domainBindings.
     */
    val instance: Scope.(DefinitionParameters) -> TokenStore = {
        PreferenceTokenCache(
            preferenceManager = get()
        )
    }
}
