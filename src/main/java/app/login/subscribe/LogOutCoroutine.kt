package app.login.subscribe

import app.ui.base.ConsumableEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Logs out and posts a successful result. */
internal suspend fun logOutCoroutine(viewModel: LogOutViewModel) {
    viewModel.logOutUseCase.logOutRepository.refresh()
    // This line is reached only when logOut returns without throwing, so true is reported only on
    // success.
    viewModel.logOutResult.value = ConsumableEvent(true)
}

/**
 * The coroutine that NoSubscriptionBindingImpl launches in the view model's scope, i.e.
 * `viewModelScope.launch(exceptionHandler) { logOutCoroutine(viewModel) }` as Java writes it.
 */
internal class LogOutCoroutine(
    private val viewModel: LogOutViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = logOutCoroutine(viewModel)
}
