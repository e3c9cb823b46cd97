/*
 * Exposes the selected farms as a Flow of lists, and adds a farm or removes one by id with
 * suspending calls.
 */
package app.farm.local

import dk.ixnefen.persistence.models.SelectedFarm
import kotlinx.coroutines.flow.Flow

/**
 * The farms the user has selected, stored in the selectedFarm table.
 */
interface SelectedFarmStore {
    fun observeSelectedFarms(): Flow<List<SelectedFarm>>

    suspend fun addFarm(farm: SelectedFarm)

    suspend fun removeFarm(farmId: Int)
}
