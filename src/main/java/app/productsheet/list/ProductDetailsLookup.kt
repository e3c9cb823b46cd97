/*
 * Tells the selection library which row lies under a touch. It finds the child view under the
 * event's coordinates and wraps its holder in ProductItemDetails only when it is a
 * BoundProductItemViewHolder. Headers, empty space and any other holder yield null, so only those
 * product rows can take part in selection.
 */
package app.productsheet.list

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.products.list.holder.BoundProductItemViewHolder
import app.products.list.holder.ProductItemDetails
import androidx.recyclerview.selection.ItemDetailsLookup

internal class ProductDetailsLookup(val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): ItemDetailsLookup.ItemDetails<Long>? =
        when (val view = recyclerView.findChildViewUnder(event.x, event.y)) {
            // A touch that falls between or beyond the rows finds no child.
            null -> null
            else ->
                when (val holder = recyclerView.getChildViewHolder(view)) {
                    is BoundProductItemViewHolder ->
                        ProductItemDetails(holder)
                    is ProductListAdapter.HeaderViewHolder ->
                        null
                    else ->
                        null
                }
        }
}
