package app.login.subscribe

import android.util.Log
import app.logout.repository.LogOutPreferences
import app.ui.base.ConsumableEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LogOutViewModel (val logOutUseCase: LogOutPreferences) :
    ViewModel() {

    /**
     * The handler keeps this view model so that a log-out coroutine that fails can still report
     * false through logOutResult.
     */
    val exceptionHandler: CoroutineExceptionHandler = LogOutExceptionHandler(
        this
    )

    /**
     *  When logging out fails with an exception:
     *
     *  EVENT: false
     *
     *  when the logging out was successful:
     *
     *  EVENT: true
     */
    val logOutResult = MutableLiveData<ConsumableEvent<Boolean>>()


    /**
     *  Posts a failed log-out result for any uncaught exception
     */
    private class LogOutExceptionHandler(
        private val viewModel: LogOutViewModel
    ) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ),
        CoroutineExceptionHandler {


        // Any uncaught throwable, of any type, counts as a failed log-out. It is logged here and
        // not rethrown.
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            viewModel.logOutResult.postValue(ConsumableEvent(false))
            Log.e("LogOut", "Caught $exception")


        }
    }
}
