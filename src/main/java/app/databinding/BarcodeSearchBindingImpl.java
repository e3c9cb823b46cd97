/*
 * Binds the barcode search layout, which has no variables. The constructor finds the list by id,
 * takes the root as the bottom sheet and marks itself dirty. Each rebind then only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.ixnefen.kemitjekapp.R;

public class BarcodeSearchBindingImpl extends BarcodeSearchBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The list takes index 1 of the bindings array, because index 0 is kept for the root view.
        sparseIntArray.put(R.id.barcodeSearchList, 1);
    }

    public BarcodeSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: the root at 0 and barcodeSearchList at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BarcodeSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (RecyclerView) bindings[1]);
        this.barcodeSearchBottomSheet.setTag(null);
        // Storing the binding under the dataBinding tag lets it be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // This replaces the starting -1 flags with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only clears the flag that
            // hasPendingBindings reports.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    // The layout has no bound variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
