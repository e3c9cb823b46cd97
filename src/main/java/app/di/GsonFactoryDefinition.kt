/*
 * Koin definition that wraps the container's Gson in a Retrofit converter factory.
 */
package app.di

import com.google.gson.Gson
import org.koin.core.definition.Definition
import retrofit2.converter.gson.GsonConverterFactory

public val GsonFactoryDefinition: Definition<GsonConverterFactory> = {
    GsonConverterFactory.create(get<Gson>())
}
