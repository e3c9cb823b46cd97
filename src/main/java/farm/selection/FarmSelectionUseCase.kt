package farm.selection

import app.farm.FarmSelection
import app.farm.repository.FarmRepository
import app.storage.SessionStore
import dk.ixnefen.api.datasource.model.toSelectedFarm
import dk.ixnefen.core.model.DataResult
import kotlinx.coroutines.flow.first

/**
 * Brings the farm selection in line with the farms the signed-in user has access to.
 */
class FarmSelectionUseCase(
    private val preferenceManager: SessionStore,
    private val farmRepository: FarmRepository,
    private val farmRepositoryCached: FarmSelection
) {
    /**
     * Keeps only the selected farms that the user still has, in the selectedFarm table and in
     * memory; on a failed fetch the selection stays.
     */
    suspend fun syncUserFarms() {
        val result = farmRepository.getFarms()
        if (result is DataResult.Success) {
            val userFarms = result.data.associateBy { it.id }
            val selected = farmRepository.observeSelectedFarms().first()
            selected.filter { it.farmId !in userFarms }.forEach { farmRepository.removeFarm(it.farmId) }
            farmRepositoryCached.setSelectedFarms(selected.mapNotNull { userFarms[it.farmId]?.toSelectedFarm() })
        }
    }
}
