/*
 * Routes farm calls to two sources with no state or logic of its own: fetching and searching go to
 * the remote source, while selected farms are observed, added and removed through the local store.
 */
package app.farm.repository

import app.farm.local.FarmRemoteSource
import app.farm.local.SelectedFarmStore
import dk.ixnefen.api.datasource.model.FarmEntity
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.persistence.models.SelectedFarm
import kotlinx.coroutines.flow.Flow

/**
 * Farms come from the API; the selected ones are kept in the local store.
 */
class FarmRepositoryImpl(
    private val farmsLocalDataSource: SelectedFarmStore,
    private val farmsRemoteDataSource: FarmRemoteSource
) : FarmRepository {

    override suspend fun getFarms(): DataResult<List<FarmEntity>> = farmsRemoteDataSource.getFarms()

    /**
     * The query is forwarded exactly as given, with no trimming or empty check here.
     */
    override suspend fun searchFarms(query: String): DataResult<List<FarmEntity>> =
        farmsRemoteDataSource.searchFarms(query)

    override fun observeSelectedFarms(): Flow<List<SelectedFarm>> = farmsLocalDataSource.observeSelectedFarms()

    override suspend fun addFarm(farm: SelectedFarm) = farmsLocalDataSource.addFarm(farm)

    /**
     * Removal needs only the farm id, whereas addFarm takes a whole SelectedFarm.
     */
    override suspend fun removeFarm(farmId: Int) = farmsLocalDataSource.removeFarm(farmId)
}
