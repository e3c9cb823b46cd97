package app.main.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] on a background thread; results go back to the UI through LiveData.postValue.
 */
fun CoroutineScope.launchBg(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.IO, block = block)
