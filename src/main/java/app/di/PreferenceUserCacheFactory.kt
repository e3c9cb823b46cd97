/*
 * Gives Koin a definition that builds PreferenceUserCache; its preferenceManager comes from the
 * calling scope, chosen by the parameter's declared type.
 */
package app.di

import app.auth.datasource.local.PreferenceUserCache
import app.storage.UserPersister
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PreferenceUserCacheFactory {
    /**
     * Declared as UserPersister so it fits the single<UserPersister> binding in domainBindings.
     */
    val instance: Scope.(DefinitionParameters) -> UserPersister = {
        PreferenceUserCache(
            preferenceManager = get()
        )
    }
}
