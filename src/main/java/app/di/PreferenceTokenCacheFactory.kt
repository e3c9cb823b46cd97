/*
 * Supplies a Koin definition that builds a PreferenceTokenCache, resolving its preferenceManager
 * argument by parameter type from the calling scope.
 */
package app.di

import app.auth.datasource.local.PreferenceTokenCache
import app.storage.TokenStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PreferenceTokenCacheFactory {
    /**
     * Declared as TokenStore so it fits the single<TokenStore> binding in domainBindings.
     */
    val instance: Scope.(DefinitionParameters) -> TokenStore = {
        PreferenceTokenCache(
            preferenceManager = get()
        )
    }
}
