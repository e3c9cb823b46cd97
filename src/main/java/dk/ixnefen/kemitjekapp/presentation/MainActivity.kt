/*
 * Hosts the app's navigation graph. On create it binds the layout, keeps the nav host fragment and
 * starts an automatic sync through the view model. While resumed, it lends the nav host's
 * NavController to the shared ScreenNavigator and clears it on pause, so that holder only has a
 * controller while this activity is in the foreground. Up navigation and activity results go to
 * the fragment the nav host currently shows, and title updates go to a cached toolbar.
 */
package dk.ixnefen.kemitjekapp.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import dk.ixnefen.base.presentation.BaseActivity
import dk.ixnefen.kemitjekapp.R
import app.main.databinding.MainActivityBinding
import app.farm.selection.ScreenNavigator
import app.farm.selection.sync.AutoSyncViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity() {

    private var navHostFragment: Fragment? = null
    private var toolbarViews: HashMap<Int, View?>? = null

    private val mainViewModel: AutoSyncViewModel by viewModel()
    private val navigationHolder: ScreenNavigator by inject()
    /**
     * The lazy delegate inflates the layout on first access, so onCreate touches it before looking
     * up the nav host fragment, which exists only once the layout is set.
     */
    private val bindingDelegate: MainActivityBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_main)
    }

    // Results are forwarded to the fragment currently shown by the nav host
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        navHostFragment?.childFragmentManager?.primaryNavigationFragment?.onActivityResult(requestCode, resultCode, data);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingDelegate.setActivity(this)

        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        mainViewModel.autoSync()
    }

    override fun onPause() {
        super.onPause()
        // Callers of the navigator find null here until onResume assigns a controller again.
        navigationHolder.navController = null

    }

    override fun onResume() {
        super.onResume()
        navigationHolder.navController = findNavController(R.id.nav_host_fragment)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navHostFragment = navHostFragment
        if (navHostFragment != null) {
            val childFragmentManager = navHostFragment.childFragmentManager
            // For a MainFragment, up goes to its nested controller and yields false when the
            // LiveData or its value is null, without falling back to the activity default.
            return when (val fragment = childFragmentManager.primaryNavigationFragment) {
                is MainFragment -> {
                    // Up navigation is handled by the NavController of the nested graph
                    val navControllerLiveData = fragment.navControllerLiveData
                    if (navControllerLiveData != null) {
                        val navController = navControllerLiveData.value
                        navController?.navigateUp() ?: false
                    } else {
                        false
                    }
                }
                else -> super.onSupportNavigateUp()
            }
        }

        // Reached only when no nav host fragment was found in onCreate.
        return super.onSupportNavigateUp()
    }

    override fun updateTitle(title: String) {
        // Toolbar view is looked up once and cached by its id
        val hashMap = toolbarViews ?: HashMap<Int, View?>().also {
            toolbarViews = it
        }

        val key = R.id.toolbar

        // A null lookup is stored but looked up again next call, since the elvis operator treats
        // it as absent; the non-null assertion then throws when the layout has no toolbar.
        val toolbar = (hashMap[key] ?: findViewById<View?>(key).also {
            hashMap[key] = it
        })!! as Toolbar

        toolbar.title = title
    }
}
