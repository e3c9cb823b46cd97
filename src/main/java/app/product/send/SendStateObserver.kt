package app.product.send

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.dialog.util.showSnackBar
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.state.SendProductState
import dk.ixnefen.scanner.presentation.products.send.SendProductFragment

/**
 * Observes and reacts on state of sending data to server
 * @param fragment reference to fragment to react on events
 */
class SendStateObserver(private val fragment: SendProductFragment) : Observer<SendProductState> {

    /**
     * A null state and any state besides SENDING and SUCCESS are treated as failure. The send
     * button comes back so the user can retry.
     */
    override fun onChanged(state: SendProductState?) {
        when (state) {
            // While sending, only the progress bar is shown, so the button cannot start a second
            // send.
            SendProductState.SENDING -> {
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.binding.sendBtn.visibility = View.GONE
            }
            // SUCCESS leaves the progress bar and button visibility unchanged.
            SendProductState.SUCCESS -> {
                fragment.binding.root.showSnackBar(R.string.sent_success)
                fragment.findNavController().navigateUp()
            }
            else -> {
                fragment.binding.progressBar.visibility = View.GONE
                fragment.binding.sendBtn.visibility = View.VISIBLE
                fragment.binding.root.showSnackBar(R.string.error)
            }
        }
    }
}
