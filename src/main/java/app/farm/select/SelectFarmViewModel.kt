/*
 * Drives the farm-picking screen: loadFarms and searchFarms both go through show, which cancels
 * the previous read and publishes the loader's result and a loading flag as LiveData. addFarm and
 * removeFarm only write to the repository. The init collector follows the selected farms and
 * rereads the current query, which ties the two paths together: loadFarms resets query and
 * searchFarms sets it.
 */
package app.farm.select

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.util.cancelIfActive
import app.farms.sync.FarmListLoader
import app.farms.sync.SelectedFarmsFlow
import dk.ixnefen.base.model.UIResult
import dk.ixnefen.core.model.farm.Farm
import dk.ixnefen.persistence.models.SelectedFarm
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The select-farm screen: the user's farms or a search among them, less the farms already selected.
 */
class SelectFarmViewModel(val farmListLoader: FarmListLoader) : ViewModel() {

    val farms = MutableLiveData<UIResult<List<Farm>>>()

    val exceptionHandler = CoroutineExceptionHandler { _, e -> Log.e("SelectFarmViewModel", "farms failed", e) }

    /** The selectedFarm table, followed through SelectedFarmsFlow so FarmSelection holds the same farms. */
    val selectedFarms = MutableLiveData<List<SelectedFarm>>()

    val loading = MutableLiveData(false)

    /** The search term the list shows; empty for all the user's farms. */
    var query = ""
        private set

    init {
        viewModelScope.launch(exceptionHandler) {
            // Rereads only when the last shown result was Success or Empty, so no reread starts
            // after an error or before a first result; after loadFarms the reread is searchFarms
            // with an empty term.
            SelectedFarmsFlow(farmListLoader.farmsRepository.observeSelectedFarms(), farmListLoader).collect {
                selectedFarms.value = it
                // The loader leaves out the selected farms on every read, so the shown list is read again.
                if (farms.value is UIResult.Success || farms.value is UIResult.Empty) searchFarms(query)
            }
        }
    }

    /**
     * Clearing query here makes later rereads from the init collector search with an empty term.
     */
    fun loadFarms() {
        query = ""
        show { farmListLoader.loadFarms() }
    }

    fun searchFarms(term: String) {
        query = term
        show { farmListLoader.searchFarms(term) }
    }

    /**
     * Only writes to the repository; any change to the shown list comes from the init collector,
     * not from here.
     */
    fun addFarm(farm: Farm) {
        viewModelScope.launch(exceptionHandler) {
            farmListLoader.farmsRepository.addFarm(
                SelectedFarm(farmId = farm.id, name = farm.name, lockedHarvestYear = farm.lockedHarvestYear)
            )
        }
    }

    fun removeFarm(farmId: Int) {
        viewModelScope.launch(exceptionHandler) {
            farmListLoader.farmsRepository.removeFarm(farmId)
        }
    }

    /**
     * Job of the latest show call, kept so the next call can cancel it.
     */
    private var readJob: Job? = null

    private fun show(read: suspend () -> UIResult<List<Farm>>) {
        loading.value = true
        // Only the last read shows its farms; an earlier search still running is dropped.
        cancelIfActive(readJob)
        readJob = viewModelScope.launch(exceptionHandler) {
            // viewModelScope runs on the main dispatcher, so the values are set directly rather
            // than posted.
            farms.value = read()
            loading.value = false
        }
    }
}
