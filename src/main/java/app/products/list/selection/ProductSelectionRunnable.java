/*
 * Selects all product rows in a list fragment. It collects the adapter's UiProductItem.Item
 * entries, turns their scanned product ids into Long keys and adds them to the tracker's
 * selection. It then sends one selection change notice and redraws the whole list.
 */
package app.products.list.selection;

import dk.ixnefen.scanner.presentation.model.list.UiProductItem;
import dk.ixnefen.scanner.presentation.products.list.free.ui.ProductsListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import androidx.recyclerview.selection.DefaultSelectionTracker;
import androidx.recyclerview.selection.SelectionTracker;

public final class ProductSelectionRunnable implements Runnable {
    public final ProductsListFragment fragment;

    public ProductSelectionRunnable(ProductsListFragment productsListFragment) {
        this.fragment = productsListFragment;
    }

    // Selects every product item currently shown in the list
    @Override
    public final void run() {
        ProductsListFragment productsListFragment = this.fragment;
        SelectionTracker<Long> selectionTracker = productsListFragment.getTracker();
        // Non-Item entries in the adapter's list are skipped.
        Iterable currentList = productsListFragment.getAdapter().getItems();
        List<UiProductItem.Item> items = new ArrayList<>();
        for (Object next : currentList) {
            if (next instanceof UiProductItem.Item) {
                items.add((UiProductItem.Item) next);
            }
        }
        // items is a collection, so the capacity is its size.
        ArrayList<Long> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (UiProductItem.Item item : items) {
            keys.add((long) item.getProduct().getScannedProductId());
        }
        // A tracker of any other type would make this cast throw.
        DefaultSelectionTracker<Long> tracker = (DefaultSelectionTracker<Long>) selectionTracker;
        Objects.requireNonNull(tracker);
        for (Long key : keys) {
            tracker.canSetState(key, true);
            // add returns true only for a key not yet selected, so a row already selected, or a
            // duplicate id, gets no second item-state notice.
            if (tracker.mSelection.add(key)) {
                tracker.notifyItemStateChanged(key, true);
            }
        }
        // This runs once after the loop, even when the list holds no items.
        tracker.notifySelectionChanged();
        productsListFragment.getAdapter().notifyDataSetChanged();
    }
}
