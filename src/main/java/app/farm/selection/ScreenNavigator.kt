/*
 * Implements three navigator interfaces. Two methods start an activity and finish the current one,
 * and the third navigates through a mutable NavController; each does nothing when its activity or
 * controller is null.
 */
package app.farm.selection

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.ScannerNavigator
import app.login.nav.LoginNavigator
import app.navigation.ActivityNavigator
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.kemitjekapp.presentation.MainActivity
import dk.ixnefen.login.presentation.LoginActivity

/**
 * One holder for moving between the app's screens: login to main, main back to login after a
 * log-out, and the initial sync on to the scanner tabs through the controller MainActivity lends
 * it while resumed.
 */
class ScreenNavigator : LoginNavigator, ActivityNavigator, ScannerNavigator {

    /**
     * Must be set before navToScanner is called; while it is null that call is silently skipped.
     */
    var navController: NavController? = null

    override fun openMainScreen(activity: FragmentActivity?) {
        activity ?: return
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    override fun navigate(activity: FragmentActivity?) {
        activity ?: return
        activity.startActivity(Intent(activity, LoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    override fun navToScanner() {
        navController?.navigate(R.id.action_initialSyncFragment_to_mainFragment)
    }
}
