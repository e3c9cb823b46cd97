/*
 * Maps adapter positions to stable item ids and back, so the selection library can use those ids
 * as keys.
 */
package app.productsheet.list

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.selection.ItemKeyProvider

internal class ProductKeyProvider(val recyclerView: RecyclerView) : ItemKeyProvider<Long>(0) {
    override fun getKey(position: Int): Long? =
        recyclerView.adapter?.getItemId(position)

    /**
     * findViewHolderForItemId only sees attached holders, so a key for an item scrolled off-screen
     * gives NO_POSITION.
     */
    override fun getPosition(key: Long): Int =
        when (val holder = recyclerView.findViewHolderForItemId(key)) {
            null -> RecyclerView.NO_POSITION
            else -> holder.layoutPosition
        }
}
