package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a coordinator root and a recycler list. The subclass supplies both views from its
 * bindings array.
 */
public abstract class BarcodeSearchBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;

    public BarcodeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
    }

    /** The sheet itself: the root that carries the bottom-sheet behaviour. */
    public View getBarcodeSearchBottomSheet() {
        return coordinatorLayout;
    }

    /** The list of the products a barcode matched. */
    public RecyclerView getBarcodeSearchList() {
        return recyclerView;
    }
}
