package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productlist.ui.ProductListFragment;
import app.productlist.viewmodel.ProductListViewModel;

public abstract class FragmentProductsListBinding extends ViewDataBinding {
    public final View divider;
    public final RecyclerView itemList;
    public final TextView nameLabel;
    /**
     * The nested FilterBinding, whose own setters take the same model types as the setters
     * declared here.
     */
    public final FilterBinding formView;
    /**
     * Set through setStockModel.
     */
    public ProductListFragment mStockModel;

    public abstract void setFilterModel(ProductListViewModel viewModel);

    public abstract void setStockModel(ProductListFragment productListFragment);

    /**
     * Fields are assigned from arguments in a different order from the parameter list; callers
     * must follow the parameter order.
     */
    public FragmentProductsListBinding(Object obj, View view, int i, FilterBinding formViewBinding, ConstraintLayout constraintLayout, TextView textView, View view2, RecyclerView recyclerView) {
        super(obj, view, i);
        this.formView = formViewBinding;
        this.nameLabel = textView;
        this.divider = view2;
        this.itemList = recyclerView;
    }

    // The views under the names of their ids in fragment_products_list, as the list fragments
    // call them.
    public RecyclerView getProductList() {
        return itemList;
    }

    public TextView getEmptyText() {
        return nameLabel;
    }

    public View getForeground() {
        return divider;
    }

    public FilterBinding getBottomSheet() {
        return formView;
    }

    public ProductListFragment getStockModel() {
        return mStockModel;
    }
}
