package app.permission

import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController

class NavItemSelectedListener (
     private val navState: BottomNavController,
     private val fragmentManager: FragmentManager,
     private val selectedItemData: MutableLiveData<NavController>
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        if (fragmentManager.isStateSaved) {
            // Returning false leaves the bar's current selection unchanged.
            return false
        }
        val newlySelectedItemTag = navState.tagsByItemId.get(item.itemId)
        // an item that is already selected is not selected again
        if (navState.currentTag != newlySelectedItemTag) {

            // pop the back stack to the restored tag, or to the root tag when none was restored
            fragmentManager.popBackStack(if (navState.restoredTag != "") navState.restoredTag else navState.rootTag,  FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // the nav host fragment of the newly selected item
            val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

            // switching to a tab other than the root tab
            if (navState.rootTag != newlySelectedItemTag) {
                // On a non-root tab, a single transaction covers the selected host and every other
                // item, and it is committed at the end.
                val ft = fragmentManager.beginTransaction()
                ft.attach(selectedFragment)
                ft.setPrimaryNavigationFragment(selectedFragment)

                // the root nav host is passed once for every other item
                val bottmNavTags = navState.tagsByItemId
                for (i in 0 until bottmNavTags.size()) {
                    bottmNavTags.keyAt(i)
                    val tag = bottmNavTags.valueAt(i)
                    if (tag != newlySelectedItemTag) {
                        val other =
                            fragmentManager.findFragmentByTag(navState.rootTag)!!
                        ft.detach(other)
                    }
                }
                // record the transaction under the root tag
                ft.addToBackStack(navState.rootTag)
                ft.setReorderingAllowed(true)
                ft.commit()
            } else { // switching back to the root tab
                // only done when a reselect of the root tab is pending
                if (navState.reselectPending) {
                    val ft = fragmentManager.beginTransaction()
                    ft.attach(selectedFragment)
                    ft.setPrimaryNavigationFragment(selectedFragment)

                    // every other item's nav host is passed once
                    val bottmNavTags = navState.tagsByItemId
                    for (i in 0 until bottmNavTags.size()) {
                        bottmNavTags.keyAt(i)
                        val tag = bottmNavTags.valueAt(i)
                        if (tag != newlySelectedItemTag) {
                            val other =
                                fragmentManager.findFragmentByTag(tag)!!
                            ft.detach(other)
                        }
                    }
                    ft.setReorderingAllowed(true)
                    ft.commit()
                    // Cleared so that later returns to the root tab skip this transaction until
                    // the flag is set again.
                    navState.reselectPending = false
                    // With restoredTag empty, the pop above falls back to rootTag on later
                    // selections.
                    navState.restoredTag = ""
                }
            }
            // set currentTag and atRoot
            navState.currentTag = newlySelectedItemTag
            // The back stack listener reads atRoot to decide whether to reselect the default item.
            navState.atRoot = navState.currentTag == navState.rootTag

            // update liveData
            selectedItemData.value = selectedFragment.navController

            return true
        } else {
            // Selecting the tab that is already current is ignored and reported as not handled.
            return false
        }
    }
}
