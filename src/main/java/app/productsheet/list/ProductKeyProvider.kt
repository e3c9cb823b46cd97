package app.productsheet.list

import androidx.recyclerview.widget.RecyclerView
import l.t.b.p

internal class ProductKeyProvider(val recyclerView: RecyclerView) : p<Long>(0) {
    /**
     * This is null while no adapter is attached.
     */
    override fun a(position: Int): Long? =
        recyclerView.adapter?.getItemId(position)

    /**
     * NO_POSITION when no holder for the key is currently laid out, e.g. a row scrolled off
     * screen.
     */
    override fun b(key: Long): Int =
        when (val holder = recyclerView.findViewHolderForItemId(key)) {
            null -> RecyclerView.NO_POSITION
            else -> holder.layoutPosition
        }
}
