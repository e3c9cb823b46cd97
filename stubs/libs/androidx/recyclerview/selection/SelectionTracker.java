// Stands in for androidx.recyclerview:recyclerview-selection's SelectionTracker (obfuscated as
// l.t.b.i0 in the first commit; the library is not served): keeps the selected keys of a
// RecyclerView, tells observers of changes, and is built by its Builder onto the list's touches.
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectionTracker<K> {

    public abstract void addObserver(SelectionObserver<K> observer);

    /** The selected keys, live: it changes as the selection does. */
    public abstract Selection<K> getSelection();

    public abstract boolean hasSelection();

    /** Deselects every key; true when anything was selected. */
    public abstract boolean clearSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    /** Told of each finished change of the selection. */
    public abstract static class SelectionObserver<K> {
        /**
         * The library's observer also has onItemStateChanged, onSelectionRefresh and
         * onSelectionRestored; here only this callback exists.
         */
        public void onSelectionChanged() {
        }
    }

    /** Decides which keys may be selected and whether more than one may be. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        /**
         * The library's predicate also declares canSetStateAtPosition, which is absent here.
         */
        public abstract boolean canSelectMultiple();
    }

    /**
     * Builds a tracker over a RecyclerView whose adapter has stable ids: a long press on an item
     * selects it; while something is selected, a tap on an item toggles it.
     */
    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /** The id and storage name the selection for saving state, which this stand-in does not do. */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            DefaultSelectionTracker<K> tracker =
                    new DefaultSelectionTracker<>(recyclerView, keyProvider, predicate);
            recyclerView.addOnItemTouchListener(new TouchInput<>(recyclerView.getContext(), tracker, detailsLookup));
            return tracker;
        }
    }
}
