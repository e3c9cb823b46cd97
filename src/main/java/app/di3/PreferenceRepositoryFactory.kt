package app.di3

import app.auth.datasource.local.PreferenceUserCache
import app.storage.UserPersister
import o.a.c.k.DefinitionParameters
import o.a.c.n.Scope

object PreferenceRepositoryFactory {
    /**
     * Declared as UserPersister so it fits the single<UserPersister> binding in domainBindings.
     */
    val instance: Scope.(DefinitionParameters) -> UserPersister = {
        PreferenceUserCache(
            preferenceManager = get()
        )
    }
}
