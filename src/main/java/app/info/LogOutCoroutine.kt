/*
 * Refreshes the logout repository, then reports success through logOutResult.
 */
package app.info

import app.ui.base.ConsumableEvent

suspend fun LogOutViewModel.runLogOut() {
    logOutUseCase.logOutRepository.refresh()

    logOutResult.value = ConsumableEvent(true)
}
