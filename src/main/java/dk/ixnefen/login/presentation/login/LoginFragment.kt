/*
 * Shows the web login screen and wires it to its view models. On view creation it loads the app's
 * private preferences, logs out once based on a stored flag, and registers observers for logout
 * results and login state. Each observer gets this fragment as its argument. It then starts login.
 * The web view reports back through LoginStatusListener: a received code starts authentication and
 * a failure restarts login. The retry layout's action also restarts login.
 */
package dk.ixnefen.login.presentation.login

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.dialog.util.fadeIn
import app.dialog.util.fadeOut
import app.info.LogOutViewModel
import app.login.binding.WebLoginBinding
import app.login.nav.LoginNavigator
import app.login.observers.LoginAnimationRunnable
import app.login.observers.LogOutResultObserver
import app.login.observers.LoginStateObserver
import app.login.observers.LoginViewModel
import app.login.state.LoginState
import app.common.Constants
import app.ui.base.ActionCallback
import app.ui.base.BaseFragment
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.login.presentation.view.LoginWebView
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoginFragment : BaseFragment(), LoginWebView.LoginStatusListener, ActionCallback {
    lateinit var binding: WebLoginBinding
    @get:JvmName("loginViewModelLazy") // its JVM getter would clash with getLoginViewModel()
    private val loginViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LoginViewModel>() }

    companion object {
        const val STATE_ZERO = 0
    }

    /**
     * Resolved from Koin on first access; the default lazy is synchronized, unlike the NONE-mode
     * view model properties.
     */
    val loginNavigator: LoginNavigator by lazy {
        getKoin().get()
    }

    private lateinit var sharedPreferences:SharedPreferences
    private val logOutViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LogOutViewModel>() }

    /**
     * The web view calls this with the authorization code, which is passed unchanged to the view
     * model.
     */
    override fun onCodeReceived(code: String) {
        getLoginViewModel().startAuthentication(code)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)

        // The binding starts in the IDLE state; later states arrive through the LoginStateObserver
        // registered below.
        binding.termsViewModel = LoginState.IDLE

        // A fragment without an activity stops here with an exception
        // rather than continuing without preferences.
        val activityPreferences  = activity?.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        if (activityPreferences != null){
            this.sharedPreferences = activityPreferences
        }else{
            Log.e("LoginFragment", "Failed to load settings from SharedPreferences.")
            throw (ClassCastException())
        }

        // Log out once after an app update
        if (!sharedPreferences.getBoolean("loggedOutAfterUpdate", false) ){
            logOutViewModel.logOut()
            val editor = sharedPreferences.edit()
            editor.putBoolean("loggedOutAfterUpdate", true)
            editor.apply()
        }

        binding.lifecycleOwner = viewLifecycleOwner
        // This reads back the viewLifecycleOwner assigned just above, so the logout observer is
        // tied to the view lifecycle and removed when the view is destroyed.
        val bindViewLifecycle: LifecycleOwner? = binding.lifecycleOwner
        if (bindViewLifecycle != null) {
            logOutViewModel.logOutResult.observe(
                bindViewLifecycle,
                LogOutResultObserver(this))
        }

        // The animation runs only while the logo is hidden: an animated drawable is started, the
        // logo fades in, and LoginAnimationRunnable runs 1000 ms later with this fragment.
        if (binding.logoImage.visibility == View.GONE){
            val context: Context = requireContext()
            val drawable = AnimatedVectorDrawableCompat.create(context, R.drawable.logo_kemitjek_animation)

            binding.logoImage.setImageDrawable(drawable)
            drawable?.start()

            binding.logoImage.fadeIn(false)
            binding.logoImage.postDelayed(LoginAnimationRunnable(this), 1000)
        }

        // Both constants are converted to strings and inserted into the version placeholder.
        binding.versionText.text = getString(
            R.string.app_version_placeholder,Constants.defaultRatio.toString(),Constants.defaultCount.toString())

        getLoginViewModel().stateLiveData.observe(this.viewLifecycleOwner,
            LoginStateObserver(this)
        )
        // The listener and retry handler are set before startLogin(), so the fragment is
        // registered when the first attempt reports back.
        binding.webView.loginStatusListener = this
        binding.retryLayout.setHandler(this)
        getLoginViewModel().startLogin()
        return binding.root
    }

    /**
     * Retry hides the retry container with a fade and starts a new login attempt.
     */
    override fun onAction() {
        binding.retryLayout.container.fadeOut(false)
        getLoginViewModel().startLogin()
    }

    /**
     * A failure restarts login at once, with no delay or attempt limit here.
     */
    override fun onLoginFailed() {
        getLoginViewModel().startLogin()
    }

    override fun releaseResources() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Public accessor; the first call creates the view model through the lazy property.
     */
    fun getLoginViewModel(): LoginViewModel {
        return loginViewModel
    }
}
