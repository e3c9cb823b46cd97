package app.productsheet.list

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.products.list.holder.BoundProductItemViewHolder
import app.productlist.ui.list.holder.ProductItemDetails
import l.t.b.o_2

/**
 * Only rows bound as BoundProductItemViewHolder produce ProductItemDetails. Touches on empty
 * space, headers or any other holder give null.
 */
internal class ProductDetailsLookup(val recyclerView: RecyclerView) : o_2<Long>() {
    override fun a(event: MotionEvent): o_2.a<Long>? =
        when (val view = recyclerView.findChildViewUnder(event.x, event.y)) {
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
