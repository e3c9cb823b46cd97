package app.farm.select

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.farms.sync.FarmListLoader
import dk.ixnefen.base.model.UIResult
import dk.ixnefen.core.model.farm.Farm
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The select-farm screen: the user's farms or a search among them, less the farms already selected.
 */
class SelectFarmViewModel(val farmListLoader: FarmListLoader) : ViewModel() {

    val farms = MutableLiveData<UIResult<List<Farm>>>()

    val exceptionHandler = CoroutineExceptionHandler { _, e -> Log.e("SelectFarmViewModel", "farms failed", e) }
}
