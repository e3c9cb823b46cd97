/*
 * Builds the SessionStore as a SharedPreferenceStore from the Android context and one more
 * dependency that Koin resolves by type.
 */
package app.database.module

import app.storage.SessionStore
import app.prefs.SharedPreferenceStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GsonStoreFactory {
    fun create(scope: Scope, parameters: DefinitionParameters): SessionStore =
        SharedPreferenceStore(scope.androidContext(), scope.get())
}
