/*
 * Holds a logout request and its outcome for the screen. logOut launches runLogOut in
 * viewModelScope with exceptionHandler. On success, runLogOut posts ConsumableEvent(true) to
 * logOutResult. An exception thrown there reaches the handler instead, which posts
 * ConsumableEvent(false) and logs it.
 */
package app.info

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logout.repository.LogOutPreferences
import app.ui.base.ConsumableEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LogOutViewModel(val logOutUseCase: LogOutPreferences) : ViewModel() {

    val exceptionHandler: CoroutineExceptionHandler = LogOutExceptionHandler(this)

    private class LogOutExceptionHandler(private val viewModel: LogOutViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A failure posts false so observers still receive an outcome.
            viewModel.logOutResult.value = ConsumableEvent(false)
            Log.e("LogOut", "Caught $exception")
        }
    }

    val logOutResult: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()

    /**
     * Logs out in this view model's scope; the outcome arrives through logOutResult.
     */
    fun logOut() {
        // Passing the handler here makes it catch uncaught exceptions from this root coroutine.
        viewModelScope.launch(exceptionHandler) { runLogOut() }
    }

}
