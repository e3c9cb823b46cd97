/*
 * Selected-farm storage: insert one farm, delete one by id or delete all, and watch the current
 * list.
 */
package app.data.products

import dk.ixnefen.persistence.models.SelectedFarm
import kotlinx.coroutines.flow.Flow

/**
 * Farms are read only as a stream. Writes and deletes suspend.
 */
interface SelectedFarmDao {
    fun observeFarms(): Flow<List<SelectedFarm>>

    suspend fun insertFarm(farm: SelectedFarm)

    suspend fun deleteFarmById(farmId: Int)

    suspend fun deleteAllFarms()
}
