/*
 * Fetches farms from KemitjekApi, either all of them or by search term, and wraps each call in
 * ResponseHandler.handleResponse so callers get a DataResult.
 */
package app.farm.repository

import app.farm.local.FarmRemoteSource
import dk.ixnefen.api.datasource.model.FarmEntity
import dk.ixnefen.api.network.kemitjek.KemitjekApi
import dk.ixnefen.api.network.response.ResponseHandler
import dk.ixnefen.core.model.DataResult

class FarmRemoteRepositoryImpl(private val kemitjekApi: KemitjekApi) : FarmRemoteSource {

    override suspend fun getFarms(): DataResult<List<FarmEntity>> =
        ResponseHandler.handleResponse { kemitjekApi.getFarms() }

    /**
     * The term is passed to the API as given, with no trimming or empty check here.
     */
    override suspend fun searchFarms(term: String): DataResult<List<FarmEntity>> =
        ResponseHandler.handleResponse { kemitjekApi.searchFarms(term) }
}
