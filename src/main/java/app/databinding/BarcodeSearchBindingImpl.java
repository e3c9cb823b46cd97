package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.ixnefen.kemitjekapp.R;

public class BarcodeSearchBindingImpl extends BarcodeSearchBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor resets it to 1 through l().
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Index 1 puts barcodeSearchList at bindings[1]; bindings[0] is the root.
        sparseIntArray.put(R.id.barcodeSearchList, 1);
    }

    public BarcodeSearchBindingImpl(l.k.e bindingComponent, View root) {
        // 2 is the bindings array size: the root plus one view with an id.
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BarcodeSearchBindingImpl(l.k.e bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (RecyclerView) bindings[1]);
        this.coordinatorLayout.setTag(null);
        // The root is tagged with this binding so the binding can be found from the view.
        root.setTag(R.id.dataBinding, this);
        l();
    }

    @Override
    public void g() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean j() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void l() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        s();
    }

    @Override
    public boolean p(int localFieldId, Object variable, int fieldId) {
        // No observable fields, so a field change never marks this binding dirty.
        return false;
    }
}
