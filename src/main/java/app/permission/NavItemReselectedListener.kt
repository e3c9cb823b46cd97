/*
 * When an already shown tab is tapped again, finds that tab's NavHostFragment by its mapped tag
 * and pops it back to its graph's start.
 */
package app.permission

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Selecting the tab that is already shown takes its nav host back to the start of its graph.
 */
class NavItemReselectedListener(
    private val graphIdToTagMap: SparseArray<String>,
    private val fragmentManager: FragmentManager
) : BottomNavigationView.OnNavigationItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        // Throws when the item id has no tag or the tagged fragment is missing; the map must hold
        // every menu item id.
        val navHost = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
        val navController = navHost.navController
        // false keeps the start destination itself on the stack.
        navController.popBackStack(navController.graph.startDestination, false)
    }
}
