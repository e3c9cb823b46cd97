// Stands in for recyclerview-selection's DefaultSelectionTracker (obfuscated as l.t.b.e in the first
// commit; the library is not served): the tracker the Builder makes. Its members canSetState,
// mSelection, notifyItemStateChanged and notifySelectionChanged are reached directly by the app.
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DefaultSelectionTracker<K> extends SelectionTracker<K> {
    public final Selection<K> mSelection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;

    public DefaultSelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
            SelectionPredicate<K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
    }

    @Override
    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    @Override
    public Selection<K> getSelection() {
        return mSelection;
    }

    @Override
    public boolean hasSelection() {
        return !mSelection.isEmpty();
    }

    @Override
    public boolean clearSelection() {
        if (mSelection.isEmpty()) {
            return false;
        }
        for (K key : new ArrayList<>(mSelection.keys())) {
            mSelection.remove(key);
            notifyItemStateChanged(key, false);
        }
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean isSelected(K key) {
        return mSelection.contains(key);
    }

    @Override
    public boolean select(K key) {
        if (mSelection.contains(key) || !canSetState(key, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple() && hasSelection()) {
            clearSelection();
        }
        mSelection.add(key);
        notifyItemStateChanged(key, true);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(K key) {
        if (!mSelection.contains(key) || !canSetState(key, false)) {
            return false;
        }
        mSelection.remove(key);
        notifyItemStateChanged(key, false);
        notifySelectionChanged();
        return true;
    }

    /** Whether the predicate lets the key take the next state. */
    public boolean canSetState(K key, boolean nextState) {
        return predicate.canSetStateForKey(key, nextState);
    }

    /** Has the adapter redraw the key's row where it is laid out. */
    public void notifyItemStateChanged(K key, boolean selected) {
        // Only the adapter is told here; in the library this method instead calls
        // onItemStateChanged on each observer, and the adapter is refreshed through such an
        // observer.
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (position != RecyclerView.NO_POSITION && adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    public void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }
}
