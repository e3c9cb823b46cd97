/*
 * Pads every RecyclerView item by half the spacing on all four sides, so neighbouring items end up
 * a full spacing apart.
 */
package app.shared.ui.base.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] pixels between the items of a list or grid: half of it on each side of every
 * item.
 */
class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division drops an odd remainder: a spacing of 5 gives 2 per side and 4 between
        // items.
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }
}
