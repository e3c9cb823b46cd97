package app.products.list.holder;

import l.t.b.o_2;

/**
 * Gives the adapter position and the item key for one bound holder.
 */
public final class ItemKeyProvider extends o_2.a {
    public final BoundProductItemViewHolder viewHolder;

    public ItemKeyProvider(BoundProductItemViewHolder boundProductItemViewHolder) {
        this.viewHolder = boundProductItemViewHolder;
    }

    @Override
    public int a() {
        return this.viewHolder.getAdapterPosition();
    }

    /**
     * The item id is boxed as a Long, the same key type ProductSelectionRunnable uses.
     */
    @Override
    public Object b() {
        return Long.valueOf(this.viewHolder.getItemId());
    }
}
