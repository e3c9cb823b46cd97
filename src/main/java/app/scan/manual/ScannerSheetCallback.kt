/*
 * Keeps the host's isManualEnabled flag, scanner and back-press callback in step with a bottom
 * sheet's collapsed, hidden and expanded states. Every other state is ignored.
 */
package app.scan.manual

import android.annotation.SuppressLint
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ScannerSheetCallback(
    private val host: ManualSearchFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    @SuppressLint("SwitchIntDef")
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN -> {
                // The flag guard makes repeated collapsed or hidden callbacks do nothing after the
                // first one.
                if (!host.isManualEnabled) {
                    host.scannerManager.resume()
                    host.isManualEnabled = true
                    // This also clears a busy flag that ScanStateObserver may have left true after
                    // SEARCHING or FOUND.
                    host.isBarcodeBusy = false
                    host.backPressCallback.isEnabled = false
                }
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                // Expanding only flips the flag and enables back-press handling; the scanner is
                // not paused here.
                if (host.isManualEnabled) {
                    host.isManualEnabled = false
                    host.backPressCallback.isEnabled = true
                }
            }
        }
    }
}
