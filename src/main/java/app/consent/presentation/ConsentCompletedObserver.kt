/*
 * Watches consumable boolean events for a UserConsentFragment and navigates up one destination
 * from the fragment's nav controller when an event yields true.
 */
package app.consent.presentation

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.ui.base.ConsumableEvent
import dk.ixnefen.login.presentation.consent.UserConsentFragment

internal class ConsentCompletedObserver<T: ConsumableEvent<Boolean>>(private val fragment: UserConsentFragment) :
    Observer<T> {
    override fun onChanged(event: T) {
        // Comparing with true means a null or false result leaves navigation unchanged.
        if (event.getContentIfNotHandled() == true)
            NavHostFragment.findNavController(fragment).navigateUp()
    }
}
