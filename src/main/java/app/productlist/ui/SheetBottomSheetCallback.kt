/*
 * Drives the product list screen's reaction to its bottom sheet. While the sheet is dragged,
 * onSlide fades a foreground overlay, grows the sheet's title and radio group, and shrinks and
 * dims the product list, all in step with the slide offset. onStateChanged then settles the end
 * states: the overlay and the fragment's backPressCallback are switched on when the sheet is
 * expanded and off when it is collapsed or hidden.
 */
package app.productlist.ui

import android.annotation.SuppressLint
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dialog.util.animateScaling

/** Scales [view] to [scale] with [alpha] at once, through the app's View.animateScaling. */
private fun animateScale(view: View, scale: Float, alpha: Float) = view.animateScaling(scale, alpha)

internal class SheetBottomSheetCallback(val fragment: ProductListFragment<*>) :
    BottomSheetBehavior.BottomSheetCallback() {

    // Every value here follows slideOffset. For example, at 0.5 the title and radio group get
    // scale 0.6 and alpha 0.5, while the list gets scale 0.95 and alpha 0.75.
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        fragment.binding.foreground.visibility = View.VISIBLE
        // A zero duration applies the alpha at once, so the overlay tracks the finger instead of
        // lagging behind it.
        fragment.binding.foreground.animate().alpha(slideOffset).setDuration(0).start()

        // A pivot of 0 makes the scaling shrink toward the top edge rather than the center.
        fragment.binding.bottomSheet.title.pivotY = 0f
        animateScale(
            fragment.binding.bottomSheet.title,
            0.2f + 0.8f * slideOffset,
            slideOffset
        )
        fragment.binding.bottomSheet.rdGrp.pivotY = 0f
        animateScale(
            fragment.binding.bottomSheet.rdGrp,
            0.2f + 0.8f * slideOffset,
            slideOffset
        )

        // The list works inversely to the sheet: at offset 1 it ends at 90% size and half opacity.
        animateScale(
            fragment.binding.productList,
            1f - 0.1f * slideOffset,
            1f - 0.5f * slideOffset
        )
    }

    @SuppressLint("SwitchIntDef")
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Intermediate states such as dragging or settling change nothing, so the values from the
        // last onSlide remain.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                fragment.binding.foreground.visibility = View.VISIBLE
                fragment.backPressCallback.isEnabled = true
            }

            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                fragment.binding.foreground.visibility = View.GONE
                // Each collapse or hide returns the fragment to the top before the back-press
                // handling is switched off.
                fragment.scrollToTop()
                fragment.backPressCallback.isEnabled = false
            }

            else -> return
        }
    }

}
