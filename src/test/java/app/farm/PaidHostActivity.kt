/*
 * Puts a NavHostFragment for the graph id from the intent into a generated container. A test can
 * then start any navigation graph and reach its NavController and current screen.
 */
package app.farm

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import dk.ixnefen.base.presentation.BaseActivity
import dk.ixnefen.kemitjekapp.R

/**
 * Hosts one of the paid tabs' graphs as the main screen does: a BaseActivity (the details screen
 * sets its title) with an action bar for the options menu, and a NavHostFragment on the graph.
 */
class PaidHostActivity : BaseActivity() {

    lateinit var host: NavHostFragment

    val navController: NavController get() = host.navController

    /**
     * The current destination's fragment; the !! throws if no fragment has been made primary yet.
     */
    val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the action bar and views are created with it.
        setTheme(R.style.Theme_MaterialComponents_Light_DarkActionBar)
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(container)
        // A missing extra gives graph id 0.
        host = NavHostFragment.create(intent.getIntExtra(GRAPH, 0))
        // commitNow adds the host before onCreate returns, so host and navController can be used
        // right after setup(). Making the host primary routes back presses to it.
        supportFragmentManager.beginTransaction()
            .replace(container.id, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
    }

    override fun updateTitle(title: String) {
        this.title = title
    }

    companion object {
        const val GRAPH = "graph"

        fun intent(graph: Int): Intent =
            Intent(RuntimeEnvironment.getApplication(), PaidHostActivity::class.java).putExtra(GRAPH, graph)
    }
}
