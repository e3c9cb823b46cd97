/*
 * Forwards a click on a paid product row to the view holder's onItemClick with that paid item. No
 * lock check is made.
 */
package app.products.list.holder;

import android.view.View;

import dk.ixnefen.scanner.presentation.model.list.UiProductItem;

public final class PaidItemClickListener implements View.OnClickListener {
    public final ProductItemViewHolder viewHolder;
    public final UiProductItem.PaidItem paidItem;

    public PaidItemClickListener(ProductItemViewHolder productItemViewHolder, UiProductItem.PaidItem paidItem) {
        this.viewHolder = productItemViewHolder;
        this.paidItem = paidItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.viewHolder.onItemClick.invoke(this.paidItem);
    }
}
