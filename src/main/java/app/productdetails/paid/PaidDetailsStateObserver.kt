/*
 * Turns one-shot results of network actions on the paid product details screen into feedback in
 * the UI. Each observed value is cast to a ConsumableEvent of NetworkActionState and unwrapped
 * once. Its state then drives the progress layout, a snackbar or an alert dialog, and on either
 * success state the screen is left by navigating up. It reaches straight into the fragment's
 * binding for every view it touches.
 */
package app.productdetails.paid

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.dialog.util.showSnackBar
import app.ui.base.ConsumableEvent
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.state.NetworkActionState
import dk.ixnefen.scanner.presentation.products.details.paid.ui.PaidProductDetailsFragment

class PaidDetailsStateObserver<T>(
    private val fragment: PaidProductDetailsFragment
) : Observer<T> {
    override fun onChanged(t: T?) {
        @Suppress("UNCHECKED_CAST")
        val event = t as ConsumableEvent<NetworkActionState>
        // A null content ends the call with no UI change, so an event whose content was already
        // taken has no effect.
        val data = event.getContentIfNotHandled() ?: return
        when (data) {
            NetworkActionState.ActionError -> {
                // Every branch after InProgress hides the progress layout that InProgress made
                // visible, so the spinner never stays up after an outcome arrives.
                fragment.binding.progressLayout.visibility = View.GONE
                fragment.binding.root.showSnackBar(R.string.error, anchorView = fragment.binding.anchorView)
            }
            NetworkActionState.InProgress -> {
                fragment.binding.progressLayout.visibility = View.VISIBLE
            }
            NetworkActionState.ActionSuccess -> {
                fragment.binding.progressLayout.visibility = View.GONE
                fragment.binding.root.showSnackBar(R.string.state_success, anchorView = fragment.binding.anchorView)
                // The snackbar is shown before navigating up, from the fragment's own nav
                // controller.
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            NetworkActionState.ActionNoInternet -> {
                fragment.binding.progressLayout.visibility = View.GONE
                fragment.binding.root.showSnackBar(R.string.no_internet, anchorView = fragment.binding.anchorView)
            }
            NetworkActionState.ActionNoProduceNormError -> {
                fragment.binding.progressLayout.visibility = View.GONE
                // If the fragment has no activity, no dialog is built and the show call below does
                // nothing, though the progress layout is still hidden.
                val dialog: Dialog? = fragment.activity?.let { activity ->
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.no_pn_error)
                        .setPositiveButton(android.R.string.ok, null)
                        .create()
                }
                dialog?.show()
            }
            NetworkActionState.ActionDeleteSuccess -> {
                fragment.binding.progressLayout.visibility = View.GONE
                fragment.binding.root.showSnackBar(R.string.state_success, anchorView = fragment.binding.anchorView)
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            else -> {
            }
        }
    }
}
