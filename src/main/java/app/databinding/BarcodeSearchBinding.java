/*
 * Abstract base for the barcode search layout binding. It exposes the bottom sheet and its
 * RecyclerView as final fields, set once by the constructor that the implementation calls with the
 * views it has mapped.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BarcodeSearchBinding extends ViewDataBinding {
    public final View barcodeSearchBottomSheet;
    public final RecyclerView barcodeSearchList;

    /**
     * The sheet arrives typed as CoordinatorLayout but is kept as a plain View.
     */
    public BarcodeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout barcodeSearchBottomSheet, RecyclerView barcodeSearchList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcodeSearchBottomSheet = barcodeSearchBottomSheet;
        this.barcodeSearchList = barcodeSearchList;
    }
}
