/*
 * Supplies a Koin definition for a Gson that writes null fields and formats dates with the pattern
 * yyyy-MM-dd'T'HH:mm:ss.
 */
package app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.definition.Definition

object GsonFactory {

    val instance: Definition<Gson> = {
        GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .serializeNulls().create()
    }
}
