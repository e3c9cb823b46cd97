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
    public final TextView description;
    public final TextView errorText;
    public final LinearLayout errorView;
    public final TextView hintView;
    public final View manualSearchBottomSheet;
    public final RecyclerView productList;
    public final EditText searchQuery;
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
     * constructor order: title, description, error text, error view, sheet, list, button, query,
     * hint.
     */
    public ProductsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView description, TextView errorText, LinearLayout errorView, CoordinatorLayout manualSearchBottomSheet, RecyclerView productList, MaterialButton submitButton, EditText searchQuery, TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.description = description;
        this.errorText = errorText;
        this.errorView = errorView;
        this.manualSearchBottomSheet = manualSearchBottomSheet;
        this.productList = productList;
        this.submitButton = submitButton;
        this.searchQuery = searchQuery;
        this.hintView = hintView;
    }
}
