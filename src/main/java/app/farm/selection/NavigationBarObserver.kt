package app.farm.selection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import dk.ixnefen.kemitjekapp.presentation.MainFragment

/**
 * Each time another tab's controller is selected, the toolbar MainFragment set as the action bar
 * follows that controller: its up button and the titles of its destinations.
 */
class NavigationBarObserver(private val fragment: MainFragment) : Observer<NavController> {

    override fun onChanged(navController: NavController) {
        NavigationUI.setupActionBarWithNavController(fragment.requireActivity() as AppCompatActivity, navController)
    }
}
