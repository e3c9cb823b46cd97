package app.login.subscribe

import app.ui.base.ConsumableEvent

/** Logs out and posts a successful result. */
internal suspend fun logOutCoroutine(viewModel: LogOutViewModel) {
    viewModel.logOutUseCase.logOutRepository.logOut()
    // This line is reached only when logOut returns without throwing, so true is reported only on
    // success.
    viewModel.logOutResult.i(ConsumableEvent(true))
}
