/*
 * Koin definition that creates the KemitjekApi implementation from the Retrofit instance
 * registered under the name KemitjekRetrofit.
 */
package app.di

import dk.ixnefen.api.network.kemitjek.KemitjekApi
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Retrofit

public val KemitjekApiDefinition: Definition<KemitjekApi> = {
    get<Retrofit>(named("KemitjekRetrofit")).create(KemitjekApi::class.java)
}
