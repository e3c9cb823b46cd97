/*
 * Connects the filter bottom sheet to a ProductListViewModel in both directions. The setters and
 * observed field changes OR bits into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock and checks the radio button that matches the model's
 * productFilter. User choices flow back through checkedListener, which maps the checked button to
 * a filter and hands it to the view model. invalidateAll, run by the constructor, sets the one bit
 * that also attaches the click and checked-change listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import dk.ixnefen.kemitjekapp.R;

import dk.ixnefen.scanner.presentation.model.ProductFilter;

import java.util.Objects;

import app.data.ProductFilters;
import app.productlist.ui.ProductListFragment;
import app.productlist.viewmodel.ProductListViewModel;
import app.ui.click.ItemClickHandler;

public class FilterBindingImpl extends FilterBinding implements ItemClickHandler.BindingContract {
    /**
     * Click handler for the bottom sheet, built with this binding as its contract and id 1.
     */
    public final View.OnClickListener mCallback1;
    public InverseBindingListener checkedListener;
    /**
     * Pending work as bits: 1 means the filter model was set or all its fields changed, 2 the
     * stock model was set, 4 productFilter changed and 8 a full invalidation.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Indices 2 to 6 follow the root at 0 and rdGrp at 1.
        sparseIntArray.put(R.id.title, 2);
        sViewsWithIds.put(dk.ixnefen.kemitjekapp.R.id.chkDate, 3);
        sViewsWithIds.put(dk.ixnefen.kemitjekapp.R.id.chkColor, 4);
        sViewsWithIds.put(dk.ixnefen.kemitjekapp.R.id.chkAlphabet, 5);
        sViewsWithIds.put(dk.ixnefen.kemitjekapp.R.id.chkProductGroup, 6);
    }

    public FilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array size: the root, rdGrp and the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root sheet, and the allButton slot receives bindings[3], the view with id
        // chkDate.
        super(bindingComponent, root, 1, (CoordinatorLayout) bindings[0], (MaterialRadioButton) bindings[5], (MaterialRadioButton) bindings[4], (MaterialRadioButton) bindings[3], (MaterialRadioButton) bindings[6], (RadioGroup) bindings[1], (TextView) bindings[2]);
        // Pushes the checked radio button back to the view model as a filter
        this.checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                int checkedButtonId = FilterBindingImpl.this.rdGrp.getCheckedRadioButtonId();
                ProductListViewModel filterModel = FilterBindingImpl.this.mFilterModel;
                // While no filter model is set, the user's choice is dropped.
                if (filterModel != null) {
                    filterModel.setFilter(ProductFilters.toProductFilter(checkedButtonId));
                }
            }
        };
        this.bottomSheet.setTag(null);
        this.rdGrp.setTag(null);
        root.setTag(dk.ixnefen.kemitjekapp.R.id.dataBinding, this);
        this.mCallback1 = new ItemClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        ProductListFragment stockModel = this.mStockModel;
        if (stockModel != null) {
            Objects.requireNonNull(stockModel);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int stockModelFilterMRadioMAllMProductListMProductFil = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductListViewModel filterModel = this.mFilterModel;
        ProductFilter filterModelProductFilter = null;
        // Mask 13 is bits 1, 4 and 8. A new model, a productFilter change or a full invalidation
        // therefore recomputes the checked button, while bit 2 from setStockModel alone leaves the
        // views untouched.
        long filterFlags = dirtyFlags & 13;
        if (filterFlags != 0) {
            if (filterModel != null) {
                filterModelProductFilter = filterModel.productFilter;
            }
            // Ordinal 0 maps to chkDate, 1 to chkColor and 3 to chkProductGroup. Ordinal 2, any
            // higher ordinal, and a missing model or filter all fall to chkAlphabet. For example,
            // ordinal 3 gives chkProductGroup.
            if (filterModelProductFilter != null) {
                int ordinal = filterModelProductFilter.ordinal();
                if (ordinal == 0) {
                    stockModelFilterMRadioMAllMProductListMProductFil = dk.ixnefen.kemitjekapp.R.id.chkDate;
                } else if (ordinal == 1) {
                    stockModelFilterMRadioMAllMProductListMProductFil = dk.ixnefen.kemitjekapp.R.id.chkColor;
                } else if (ordinal == 3) {
                    stockModelFilterMRadioMAllMProductListMProductFil = dk.ixnefen.kemitjekapp.R.id.chkProductGroup;
                } else {
                    stockModelFilterMRadioMAllMProductListMProductFil = dk.ixnefen.kemitjekapp.R.id.chkAlphabet;
                }
            } else {
                stockModelFilterMRadioMAllMProductListMProductFil = dk.ixnefen.kemitjekapp.R.id.chkAlphabet;
            }
        }
        // Bit 8 comes only from invalidateAll, so the listeners are attached on a full
        // invalidation and not on every filter change.
        if ((dirtyFlags & 8) != 0) {
            this.bottomSheet.setOnClickListener(this.mCallback1);
            InverseBindingListener listener = this.checkedListener;
            if (listener == null) {
                this.rdGrp.setOnCheckedChangeListener(null);
            } else {
                this.rdGrp.setOnCheckedChangeListener((group, checkedId) -> listener.onChange());
            }
        }
        // Checking a different button fires the checked-change listener, which writes the filter
        // back to the view model. The comparison skips this when the group already shows the
        // model's filter.
        if (filterFlags != 0 && stockModelFilterMRadioMAllMProductListMProductFil != this.rdGrp.getCheckedRadioButtonId()) {
            this.rdGrp.check(stockModelFilterMRadioMAllMProductListMProductFil);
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
            // Assigning rather than ORing replaces any pending bits with 8. Because 8 lies inside
            // mask 13, this still recomputes the checked button.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0, the filter model registered in setFilterModel, is observed.
        // Returning true asks the base class to rebind.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == dk.ixnefen.kemitjekapp.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != dk.ixnefen.kemitjekapp.BR.productFilter) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    public void setStockModel(ProductListFragment stockModel) {
        this.mStockModel = stockModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setFilterModel(ProductListViewModel filterModel) {
        // Registering at local field 0 moves observation to the new model, so its property changes
        // reach onFieldChange.
        updateRegistration(0, filterModel);
        this.mFilterModel = filterModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are those the setters notify.
        if (10 == variableId) {
            setFilterModel((ProductListViewModel) variable);
        } else if (1 == variableId) {
            setStockModel((ProductListFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
