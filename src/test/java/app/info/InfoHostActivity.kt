/*
 * Hosts a single NavHostFragment on the info_navigation graph inside a FragmentContainerView, and
 * exposes the host and its NavController to tests.
 */
package app.info

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dk.ixnefen.kemitjekapp.R

/** Hosts the info tab's graph as the main screen's info tab does: one NavHostFragment on info_navigation. */
class InfoHostActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it, or navController, before that throws because the lateinit
     * is still unset.
     */
    lateinit var host: NavHostFragment

    val navController: NavController get() = host.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so it is in place before any view is
        // inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = R.id.nav_host_fragment }
        setContentView(container)
        host = NavHostFragment.create(R.navigation.info_navigation)
        // commitNow adds the host synchronously, so host and navController work as soon as
        // onCreate returns. Making it the primary navigation fragment lets it receive back
        // presses.
        supportFragmentManager.beginTransaction()
            .replace(container.id, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
    }
}
