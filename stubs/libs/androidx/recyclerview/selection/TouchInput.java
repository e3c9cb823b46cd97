// Part of the recyclerview-selection stand-in (the library is not served): turns the list's touches
// into selection: a long press on an item selects it, and while anything is selected a tap on an
// item toggles it. A gesture that selects is the tracker's: the row under it gets no click.
package androidx.recyclerview.selection;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

final class TouchInput<K> extends RecyclerView.SimpleOnItemTouchListener {
    private final SelectionTracker<K> tracker;
    private final ItemDetailsLookup<K> lookup;
    private final GestureDetector gestures;
    /** A long press selected, so the rest of this gesture belongs to the tracker. */
    private boolean selecting;

    TouchInput(Context context, SelectionTracker<K> tracker, ItemDetailsLookup<K> lookup) {
        this.tracker = tracker;
        this.lookup = lookup;
        this.gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Only selects here; in the library, a drag that follows a long press also extends
                // the selection over the rows it crosses.
                K key = keyUnder(e);
                if (key != null) {
                    TouchInput.this.tracker.select(key);
                    selecting = true;
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!TouchInput.this.tracker.hasSelection()) {
                    return false;
                }
                K key = keyUnder(e);
                if (key == null) {
                    return false;
                }
                if (TouchInput.this.tracker.isSelected(key)) {
                    TouchInput.this.tracker.deselect(key);
                } else {
                    TouchInput.this.tracker.select(key);
                }
                return true;
            }
        });
    }

    private K keyUnder(MotionEvent e) {
        ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
        return details == null ? null : details.getSelectionKey();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        boolean handled = gestures.onTouchEvent(e) || selecting;
        endOfGesture(e);
        return handled;
    }

    /** The rest of a gesture this listener took over; the detector has seen what it needs. */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        endOfGesture(e);
    }

    private void endOfGesture(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selecting = false;
        }
    }
}
