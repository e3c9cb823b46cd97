/*
 * Supplies a Koin definition that wraps the bound SessionStore in a PreferenceHolder; without a
 * SessionStore binding, each resolution throws.
 */
package app.di

import app.auth.prefs.PreferenceHolder
import app.storage.SessionStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PreferenceHolderFactory {
    /**
     * Bound without a type argument, so it resolves as PreferenceHolder, which
     * AuthRemoteDataSource requests.
     */
    val instance: Scope.(DefinitionParameters) -> PreferenceHolder = {
        val preferenceManager = get<SessionStore>()
        PreferenceHolder(preferenceManager)
    }
}
