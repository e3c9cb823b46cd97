/*
 * Opens the app's Room database through the Android context held by the Koin scope;
 * DatabaseModules keeps the result as one shared KemitjekDataBase.
 */
package app.database.module

import androidx.room.Room
import dk.ixnefen.persistence.db.KemitjekDataBase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DatabaseBuilder {
    /**
     * androidContext() throws unless Koin was started with an Android context, and the fixed file
     * name decides which stored data is reopened on each launch.
     */
    fun create(scope: Scope, parameters: DefinitionParameters): KemitjekDataBase = scope.androidContext()
        .let { ctx ->
            Room.databaseBuilder(ctx, KemitjekDataBase::class.java, "kemitjek.db")
                .build()
        }
}
