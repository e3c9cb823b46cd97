/*
 * Offers the calls of FarmRemoteSource and of the local SelectedFarmStore in one interface:
 * DataResult lists of farm entities from a full read or a search, and a selected-farm Flow changed
 * by adding a farm or removing one by id.
 */
package app.farm.repository

import dk.ixnefen.api.datasource.model.FarmEntity
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.persistence.models.SelectedFarm
import kotlinx.coroutines.flow.Flow

/**
 * The farms the user has access to, a search among them, and the ones the user has selected.
 */
interface FarmRepository {
    suspend fun getFarms(): DataResult<List<FarmEntity>>

    suspend fun searchFarms(query: String): DataResult<List<FarmEntity>>

    fun observeSelectedFarms(): Flow<List<SelectedFarm>>

    suspend fun addFarm(farm: SelectedFarm)

    suspend fun removeFarm(farmId: Int)
}
