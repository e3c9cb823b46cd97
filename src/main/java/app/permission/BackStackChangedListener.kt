/*
 * Keeps bottom navigation in step with the back stack: away from the root tab, it selects the
 * default item once no entry carries the root tag, and it starts an empty NavController on its
 * graph.
 */
package app.permission

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.lifecycle.MutableLiveData

 class BackStackChangedListener(
     private val navState: BottomNavController,
     private val fragmentManager: FragmentManager,
     private val selectedItemData: MutableLiveData<NavController>
 ) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (!navState.atRoot) {
            // select the default item when no back stack entry carries the root tag
            val rootFragmentTag = navState.rootTag
            var shouldSelectRoot = true
            // NavItemSelectedListener records each switch away from the root tab under rootTag, so
            // no such entry means the user has returned past it.
            for (i in 0 until fragmentManager.backStackEntryCount) {
                val entry =
                    fragmentManager.getBackStackEntryAt(i)
                if (entry.name == rootFragmentTag) {
                    shouldSelectRoot = false
                    break
                }
            }
            if (shouldSelectRoot) {
                navState.navView.setSelectedItemId(navState.defaultItemId)
            }
        }
        selectedItemData.value?.apply {
            // A null destination means the controller shows nothing yet; navigating to graph.id
            // opens the graph's start destination.
            if (currentDestination == null) {
                val graph = this.graph
                navigate(graph.id, null)
            }
        }
    }
}
