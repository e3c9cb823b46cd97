package app.di3

import app.auth.prefs.PreferenceHolder
import app.storage.SessionStore
import o.a.c.k.DefinitionParameters
import o.a.c.n.Scope

object PreferencesStoreFactory {
    /**
     * Bound without a type argument, so it resolves as PreferenceHolder, which
     * AuthRemoteDataSource requests.
     */
    val instance: Scope.(DefinitionParameters) -> PreferenceHolder = {
        val preferenceManager = get<SessionStore>()
        PreferenceHolder(preferenceManager)
    }
}
