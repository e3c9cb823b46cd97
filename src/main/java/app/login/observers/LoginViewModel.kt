/*
 * Drives the login flow as a series of LoginState values in stateLiveData. startLogin chooses the
 * login view, direct user loading or a token refresh from the stored tokens. startAuthentication
 * refreshes with a redirect code through AuthenticationTask. loadUserAndRoute then fetches the
 * user and routes to no-subscription, consent, or a farm sync followed by the disclaimer.
 */
package app.login.observers

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.holder.AuthorizationHolder
import app.auth.prefs.PreferenceHolder
import app.login.state.LoginState
import app.login.state.LoginState.AUTHENTICATION
import app.login.state.LoginState.IDLE
import app.login.state.LoginState.RETRIEVING_USER
import app.login.state.LoginState.SHOW_CONSENT
import app.login.state.LoginState.SHOW_DISCLAIMER
import app.login.state.LoginState.SHOW_LOGIN_VIEW
import app.login.state.LoginState.SHOW_NO_SUBSCRIPTION
import app.login.state.LoginState.UPDATING_FARMS
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.core.model.user.User
import farm.selection.FarmSelectionUseCase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LoginViewModel(val loginUseCase: AuthorizationHolder,
                     val updateFarmsUseCase: FarmSelectionUseCase,
                     val pkceUtil : PreferenceHolder
) : ViewModel() {

    /**
     * Assigns value directly, just like setState, so it must run on the main thread;
     * viewModelScope coroutines run there by default.
     */
    fun postState(newState : LoginState) {
        stateLiveData.value = newState
    }

    /**
     * Created on first access and holds no state until one is set.
     */
    val stateLiveData : MutableLiveData<LoginState> by lazy {
        MutableLiveData<LoginState>()
    }

    fun setState(newState : LoginState) {
        stateLiveData.value = newState
    }

    fun startLogin() {
        setState(IDLE)
        // A missing or empty token means there is no stored session, so the login view is shown
        // without any network call.
        if(TextUtils.isEmpty(loginUseCase.authorizationManager.getRefreshToken())
            || TextUtils.isEmpty(loginUseCase.authorizationManager.getAccessToken())) {
            setState(SHOW_LOGIN_VIEW)
        } else {
            // A logged-in session skips the refresh and goes straight to loading the user.
            if(loginUseCase.authorizationManager.isLoggedIn()) {
                loadUserAndRoute()
            } else {
                // Both tokens exist but the session is not logged in: refresh without an auth
                // code. Routing continues only after a successful refresh.
                // A failed refresh shows the login view.
                viewModelScope.launch {
                    postState(AUTHENTICATION)
                    val result = loginUseCase.authorizationManager.refreshSession(null)
                    if(result is DataResult.Success<*>) {
                        loadUserAndRoute()
                    } else {
                        setState(SHOW_LOGIN_VIEW)
                    }
                }
            }
        }
    }

    /**
     * Exchanges the code the web page was redirected with for tokens; AuthenticationTask then
     * loads the user and routes, or shows the web page again.
     */
    fun startAuthentication(code: String) {
        viewModelScope.launch { AuthenticationTask(this@LoginViewModel, code).run() }
    }

    fun loadUserAndRoute() {
        // Catches exceptions thrown while the user is fetched and routed, prints them and falls
        // back to the login view.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, e: Throwable) {
                println("Caught $e")
                // As with an error result, the login view is shown again.
                setState(SHOW_LOGIN_VIEW)
            }
        }
        viewModelScope.launch(exceptionHandler) {
            postState(RETRIEVING_USER)
            val result = loginUseCase.authorizationManager.getCurrentUser()
            if(result is DataResult.Success<*>) {
                // A payload that is not a User throws here, and exceptionHandler then shows the
                // login view.
                val user = result.data as User
                if(user.hasKemiTjekSubscription) {
                    var hasConsent = true
                    for (consent in user.consentList) {
                        // A consent blocks only when its status is not 2 and it has a decision
                        // URL. For example, status 1 with a URL sets hasConsent false, while
                        // status 1 without one is skipped. An empty list keeps true.
                        if (consent.statusId != 2
                            && !TextUtils.isEmpty(consent.decisionUrl)
                        ) {
                            hasConsent = false
                            break
                        }
                    }
                    if (hasConsent) {
                        // The sync is launched directly in viewModelScope rather than as a child
                        // of this coroutine, so it needs its own handler.
                        val farmsExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)
                        viewModelScope.launch(farmsExceptionHandler) {
                            postState(UPDATING_FARMS)
                            updateFarmsUseCase.syncUserFarms()
                            // Posted only if syncUserFarms returns without throwing.
                            postState(SHOW_DISCLAIMER)
                        }
                    } else {
                        setState(SHOW_CONSENT)
                    }
                } else {
                    setState(SHOW_NO_SUBSCRIPTION)
                }
            } else if(result is DataResult.Error) {
                setState(SHOW_LOGIN_VIEW)
            } else {
                postState(SHOW_LOGIN_VIEW)
            }
        }
    }

}
