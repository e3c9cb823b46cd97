/*
 * Forwards a click on a product row to the view holder's onItemClick with the row's item, unless
 * the row was locked when the listener was built.
 */
package app.products.list.holder;

import android.view.View;

import dk.ixnefen.scanner.presentation.model.list.UiProductItem;

public final class ItemClickListener implements View.OnClickListener {
    public final BoundProductItemViewHolder viewHolder;

    /**
     * Captured at construction, so unlocking a row needs a new listener.
     */
    public final boolean locked;

    public final UiProductItem.Item item;

    public ItemClickListener(BoundProductItemViewHolder boundProductItemViewHolder, boolean locked, UiProductItem.Item item) {
        this.viewHolder = boundProductItemViewHolder;
        this.locked = locked;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (!this.locked) {
            this.viewHolder.onItemClick.invoke(this.item);
        }
    }
}
