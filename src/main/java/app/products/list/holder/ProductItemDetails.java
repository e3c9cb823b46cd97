/*
 * Adapts a bound product view holder to the RecyclerView selection library's ItemDetails. The
 * selection tracker uses it to learn which position a touch hit and which key to select.
 */
package app.products.list.holder;

import androidx.recyclerview.selection.ItemDetailsLookup;

/**
 * Gives the adapter position and the item key for one bound holder.
 */
public final class ProductItemDetails extends ItemDetailsLookup.ItemDetails<Long> {
    public final BoundProductItemViewHolder viewHolder;

    public ProductItemDetails(BoundProductItemViewHolder boundProductItemViewHolder) {
        this.viewHolder = boundProductItemViewHolder;
    }

    @Override
    public int getPosition() {
        // While the adapter's data is changing this can be RecyclerView.NO_POSITION (-1).
        return this.viewHolder.getAdapterPosition();
    }

    /**
     * The item id is boxed as a Long, the same key type ProductSelectionRunnable uses.
     */
    @Override
    public Long getSelectionKey() {
        return Long.valueOf(this.viewHolder.getItemId());
    }
}
