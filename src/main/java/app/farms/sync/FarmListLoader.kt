/*
 * Serves farm lists to the UI and keeps the last repository answer with the query it answers, so
 * repeated requests skip the repository. Both loaders either map the cached list or fetch and pass
 * the reply through toUiResult, which rewrites the cache. Every returned list drops farms
 * currently selected in inMemoryCache, so the output follows selection changes without a new
 * fetch.
 */
package app.farms.sync

import app.farm.FarmSelection
import app.farm.repository.FarmRepository
import app.storage.SessionStore
import dk.ixnefen.api.datasource.model.FarmEntity
import dk.ixnefen.api.datasource.model.toFarm
import dk.ixnefen.base.model.UIResult
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.core.model.farm.Farm

class FarmListLoader(val farmsRepository: FarmRepository,
                     val inMemoryCache: FarmSelection,
                     private val preferenceManager: SessionStore) {


    // The query the cache answers: "" for the full list, null while the cache holds no answer.
    private var lastQuery: String? = null
    private var cachedFarms: List<FarmEntity> = ArrayList()

    /**
     * A Success is cached even when it is empty, so a repeated search can answer Empty from the
     * cache. Any other result clears the cache and is reported as NoInternet, whatever its cause.
     */
    fun DataResult<List<FarmEntity>>.toUiResult(query: String): UIResult<List<Farm>> {
        return when (this) {
            is DataResult.Success -> {
                this.data.also { cachedFarms = it }
                lastQuery = query
                if (this.data.isNotEmpty())
                    UIResult.Success(mapUncachedFarms(data))
                else
                    UIResult.Empty
            }
            else -> {
                cachedFarms = ArrayList()
                lastQuery = null
                return UIResult.NoInternet
            }
        }
    }

    // Leaves out farms that are already selected.
    fun mapUncachedFarms(list: List<FarmEntity>): List<Farm> {
        return list.filter { !inMemoryCache.selectedFarmIds.contains(it.id) }
                .map { it.toFarm() }
    }

    suspend fun loadFarms(): UIResult<List<Farm>> {
        // The full list is reused only when it is non-empty. An empty full list, or a cache
        // holding a search answer, triggers a new getFarms call.
        if (cachedFarms.isNotEmpty() && lastQuery == "")
            return UIResult.Success(mapUncachedFarms(cachedFarms))

        return farmsRepository.getFarms().toUiResult("")
    }

    suspend fun searchFarms(query: String): UIResult<List<Farm>> {
        if (query == lastQuery) {
            return if (cachedFarms.isNotEmpty())
                UIResult.Success(mapUncachedFarms(cachedFarms))
            else
                UIResult.Empty

        }

        // lastQuery is set after the call returns; a failed call leaves no query cached.
        return farmsRepository.searchFarms(query).toUiResult(query)
    }


}
