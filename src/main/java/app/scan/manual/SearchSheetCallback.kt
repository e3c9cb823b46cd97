/*
 * Keeps the host's isScanEnabled flag, keyboard, scanner and back-press callback in step with the
 * manual search sheet. Collapsing or hiding the sheet hides the keyboard, resumes the scanner and
 * disables back-press handling. Expanding it focuses the search field, forces the soft keyboard up
 * and enables back-press handling. Each branch checks the flag first, so repeated callbacks for
 * the same state act only once.
 */
package app.scan.manual

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialog.util.hideKeyboard
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SearchSheetCallback(
    private val host: ManualSearchFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    @SuppressLint("SwitchIntDef")
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN -> {
                if (!host.isScanEnabled) {
                    host.binding.root.hideKeyboard()
                    host.scannerManager.resume()
                    host.isScanEnabled = true
                    host.backPressCallback.isEnabled = false
                }
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (host.isScanEnabled) {
                    host.isScanEnabled = false
                    // Show the soft keyboard for the search field once it has focus
                    val searchQuery = host.binding.manualSearchBottomSheet.searchQuery
                    // requestFocus returns false when the field cannot take focus, and then no
                    // keyboard is toggled.
                    if (searchQuery.requestFocus()) {
                        val inputMethodManager =
                            searchQuery.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // toggleSoftInput flips the current keyboard state. SHOW_FORCED applies
                        // when it shows the keyboard, and HIDE_IMPLICIT_ONLY applies if the call
                        // hides it instead.
                        inputMethodManager.toggleSoftInput(
                            InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                    }
                    // Focus is requested again after the toggle, whether or not the first request
                    // succeeded.
                    host.binding.manualSearchBottomSheet.searchQuery.requestFocus()
                    host.backPressCallback.isEnabled = true
                }
            }
        }
    }
}
