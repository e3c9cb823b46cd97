/*
 * Abstract base for the filter bottom sheet binding. It holds the sheet, its RadioGroup, the title
 * and one radio button, plus two bound values. Subclasses must implement both setters, and the
 * getters return only what those setters stored, so each is null until its setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.productlist.ui.ProductListFragment;
import app.productlist.viewmodel.ProductListViewModel;

public abstract class FilterBinding extends ViewDataBinding {
    public final MaterialRadioButton allButton;
    public final CoordinatorLayout bottomSheet;
    public final RadioGroup rdGrp;
    public ProductListViewModel mFilterModel;
    /**
     * Holds the ProductListFragment passed to setStockModel.
     */
    public ProductListFragment mStockModel;
    public final TextView title;

    public abstract void setFilterModel(ProductListViewModel viewModel);

    public abstract void setStockModel(ProductListFragment productListFragment);

    public FilterBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout bottomSheet, MaterialRadioButton alphabetButton, MaterialRadioButton colorButton, MaterialRadioButton allButton, MaterialRadioButton productGroupButton, RadioGroup rdGrp, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.allButton = allButton;
        this.rdGrp = rdGrp;
        this.title = title;
    }

    public ProductListViewModel getFilterModel() {
        return mFilterModel;
    }

    public ProductListFragment getStockModel() {
        return mStockModel;
    }
}
