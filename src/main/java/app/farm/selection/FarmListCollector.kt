package app.farm.selection

import app.farms.sync.SelectedFarmsFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * Follows the selectedFarm table: each selection goes into the in-memory FarmSelection (through
 * SelectedFarmsFlow) and hasFarms tells whether it holds any farm.
 */
class FarmListCollector(private val viewModel: FarmSelectionViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val farms = viewModel.farmService
        SelectedFarmsFlow(farms.farmsRepository.observeSelectedFarms(), farms).collect {
            viewModel.hasFarms.postValue(it.isNotEmpty())
        }
    }
}
