package app.permission

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavController(val navView: BottomNavigationView, val navGraphIds: List<Int>, val containerId: Int) {
    var selectedIndex: Int = 0
    var defaultItemId: Int = 0 // default value
    var atRoot = false // whether the current tag is the root tag
    var reselectPending = false // lets the root tab be reset on its next selection
    var rootTag = "" // fragment tag
    var currentTag = ""



    /**
     *   Maps the bottom navigation item ids to the tags of their fragments
     */
     val tagsByItemId: SparseArray<String> =
         SparseArray<String>()

    /**
     * An empty value means no tag was restored, and the pop on selection then targets rootTag.
     */
    var restoredTag: String = ""

    fun makeFragmentTag(index: Int): String {
        // For example, index 2 gives "bottomNavigation#2". Tags must stay stable so that existing
        // nav hosts are found again by tag.
        return "bottomNavigation#$index"
    }

    fun findOrAddNavHost(fragmentManager: FragmentManager, tag: String, graphId: Int, containerId: Int ): NavHostFragment {

        // reuse the nav host already added under this tag
        var navHostFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment?

        if (navHostFragment != null) {
            // An existing host is returned as it is, so graphId is ignored for it.
            return navHostFragment
        }

        // the graph id is passed to the new nav host through its arguments
        val args = if (graphId != 0) {
            val bundle = Bundle()
            bundle.putInt("android-support-nav:fragment:graphId", graphId)
            bundle
        } else {
            // A graphId of 0 gives the new host no arguments at all.
            null
        }

        navHostFragment = NavHostFragment()

        if (args != null) {
            navHostFragment.arguments = args
        }

        // add the nav host to the container under its tag
        val transaction = fragmentManager.beginTransaction()
        transaction.add(containerId, navHostFragment, tag)
        transaction.commitNow()

        return navHostFragment
    }


}
