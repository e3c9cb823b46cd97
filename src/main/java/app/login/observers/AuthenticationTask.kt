/*
 * Refreshes the session with an optional auth code for LoginViewModel. It marks AUTHENTICATION
 * first, loads the user and routes on success, and returns to the login view otherwise.
 */
package app.login.observers

import app.login.state.LoginState.AUTHENTICATION
import app.login.state.LoginState.SHOW_LOGIN_VIEW
import dk.ixnefen.core.model.DataResult

internal class AuthenticationTask(val viewModel: LoginViewModel, val authCode : String?) {
    suspend fun run() {
        viewModel.postState(AUTHENTICATION)
        val result = viewModel.loginUseCase.authorizationManager.refreshSession(authCode)
        if(result is DataResult.Success) {
            viewModel.loadUserAndRoute()
        } else if (result is DataResult.Error) {
            viewModel.setState(SHOW_LOGIN_VIEW)
        } else {
            viewModel.postState(SHOW_LOGIN_VIEW)
        }
    }
}
