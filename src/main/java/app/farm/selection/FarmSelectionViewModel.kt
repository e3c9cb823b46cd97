package app.farm.selection

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.farms.sync.FarmListLoader
import app.sync.SyncPreferences
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Tells the main screen whether the user has selected farms (FarmListCollector fills hasFarms),
 * and gives it the preferences that remember the feature version shown.
 */
class FarmSelectionViewModel(
    val farmService: FarmListLoader,
    syncPreferences: SyncPreferences
) : ViewModel() {

    val featureInfoRepository = syncPreferences

    val hasFarms = MutableLiveData<Boolean>()

    val exceptionHandler = CoroutineExceptionHandler { _, e -> Log.e("FarmSelectionViewModel", "farm list failed", e) }
}
