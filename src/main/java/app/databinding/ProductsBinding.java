package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.scan.manual.ManualSearchFragment;
import app.scan.manual.SearchProductsViewModel;

/**
 * Binding for the manual search screen, with the product list, search field, submit button and
 * status texts.
 */
public abstract class ProductsBinding extends ViewDataBinding {
    public final TextView countView;
    public final TextView emptyView;
    public final LinearLayout footerLayout;
    public final TextView hintView;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView productList;
    public final EditText searchField;
    /**
     * Both models are set only through the abstract setters. Despite their names, they hold
     * SearchProductsViewModel and ManualSearchFragment.
     */
    public SearchProductsViewModel mFilterModel;
    public ManualSearchFragment mStockModel;
    public final MaterialButton submitButton;
    public final TextView titleView;

    public abstract void setFilterModel(SearchProductsViewModel searchProductsViewModel);

    public abstract void setStockModel(ManualSearchFragment manualSearchFragment);

    /**
     * Field declarations follow a different order from the constructor. Callers must pass views in
     * constructor order: title, count, empty, footer, coordinator, list, button, field, hint.
     */
    public ProductsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView countView, TextView emptyView, LinearLayout footerLayout, CoordinatorLayout coordinatorLayout, RecyclerView productList, MaterialButton submitButton, EditText searchField, TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.countView = countView;
        this.emptyView = emptyView;
        this.footerLayout = footerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.productList = productList;
        this.submitButton = submitButton;
        this.searchField = searchField;
        this.hintView = hintView;
    }

    /** The sheet itself: the root that carries the bottom-sheet behaviour. */
    public View getManualSearchBottomSheet() {
        return coordinatorLayout;
    }

    /** The description shown while there are no results. */
    public TextView getDescription() {
        return countView;
    }

    /** The sheet's error banner and its text. */
    public LinearLayout getErrorView() {
        return footerLayout;
    }

    public TextView getErrorText() {
        return emptyView;
    }

    /** The query field, bound to the view model's searchQuery. */
    public EditText getSearchQuery() {
        return searchField;
    }
}
