// Stands in for recyclerview-selection's StorageStrategy (the library is not served): names the key
// type of a selection.
package androidx.recyclerview.selection;

public class StorageStrategy<K> {
    private final Class<K> type;

    private StorageStrategy(Class<K> type) {
        this.type = type;
    }

    /**
     * The library adds createStringStorage and createParcelableStorage.
     */
    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>(Long.class);
    }
}
