// Stands in for recyclerview-selection's ItemDetailsLookup and its ItemDetails (obfuscated as
// l.t.b.o_2 and o_2.a in the first commit; the library is not served): finds the item under a touch.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    /** The item under the event, or null over empty space or a row that cannot be selected. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /**
     * Unlike the library's, this has no inSelectionHotspot or inDragRegion.
     */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
