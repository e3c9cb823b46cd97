/*
 * Suspending farm calls that return DataResult-wrapped farm entities: all farms, or those matching
 * a search term.
 */
package app.farm.local

import dk.ixnefen.api.datasource.model.FarmEntity
import dk.ixnefen.core.model.DataResult

/**
 * The farms endpoints of the API.
 */
interface FarmRemoteSource {
    suspend fun getFarms(): DataResult<List<FarmEntity>>

    suspend fun searchFarms(term: String): DataResult<List<FarmEntity>>
}
