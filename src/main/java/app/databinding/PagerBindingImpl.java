/*
 * Binds the pager layout, which has no variables. The constructor maps three views by id and keeps
 * the RelativeLayout root in its own field. A rebind only clears the single dirty flag that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import dk.ixnefen.kemitjekapp.R;

public class PagerBindingImpl extends PagerBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    /**
     * The root view at index 0, which the base class has no field for.
     */
    public final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.anchorView, 1);
        sViewsWithIds.put(R.id.pager, 2);
        // Indices 1 to 3 must match the order in which the constructor casts the bindings array,
        // with index 0 left for the root.
        sViewsWithIds.put(R.id.progressLayout, 3);
    }

    public PagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view under one of these ids with a different type would make these casts throw.
        super(bindingComponent, root, 0, (View) bindings[1], (ViewPager2) bindings[2], (LinearLayout) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding under the dataBinding tag lets it be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables, clearing the flag is all a rebind does, and hasPendingBindings
            // then returns false.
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
