// Stands in for recyclerview-selection's Selection (the library is not served): the set of selected
// keys, in the order they were selected.
package androidx.recyclerview.selection;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Selection<K> implements Iterable<K> {
    private final Set<K> selected = new LinkedHashSet<>();

    public int size() {
        return selected.size();
    }

    public boolean isEmpty() {
        return selected.isEmpty();
    }

    public boolean contains(K key) {
        return selected.contains(key);
    }

    /** True when the key was not selected before. */
    public boolean add(K key) {
        // Public here; the library keeps add and remove package-private and exposes them through
        // MutableSelection.
        return selected.add(key);
    }

    public boolean remove(K key) {
        return selected.remove(key);
    }

    Set<K> keys() {
        return Collections.unmodifiableSet(selected);
    }

    @Override
    public Iterator<K> iterator() {
        return Collections.unmodifiableSet(selected).iterator();
    }
}
