/*
 * Backs SelectedFarmStore with SelectedFarmDao by forwarding each call: the selection is observed
 * as a Flow, and adding a farm or removing one by id are suspend writes.
 */
package app.farm.repository

import app.data.products.SelectedFarmDao
import app.farm.local.SelectedFarmStore
import dk.ixnefen.persistence.models.SelectedFarm
import kotlinx.coroutines.flow.Flow

class SelectedFarmRepositoryImpl(private val dao: SelectedFarmDao) : SelectedFarmStore {

    override fun observeSelectedFarms(): Flow<List<SelectedFarm>> = dao.observeFarms()

    override suspend fun addFarm(farm: SelectedFarm) = dao.insertFarm(farm)

    override suspend fun removeFarm(farmId: Int) = dao.deleteFarmById(farmId)
}
