// Stands in for recyclerview-selection's ItemKeyProvider (obfuscated as l.t.b.p in the first commit;
// the library is not served): maps adapter positions to selection keys and back.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    /** Scope 0: every key of the list can be mapped, not just those of laid-out rows. */
    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    public abstract K getKey(int position);

    /** RecyclerView.NO_POSITION when the key has no row. */
    public abstract int getPosition(K key);
}
