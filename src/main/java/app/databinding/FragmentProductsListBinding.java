/*
 * The binding base for the product list screen. It holds the layout's views as final fields and
 * declares abstract setters for the two variables the layout binds. A concrete subclass implements
 * those setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productlist.ui.ProductListFragment;
import app.productlist.viewmodel.ProductListViewModel;

public abstract class FragmentProductsListBinding extends ViewDataBinding {
    /**
     * The final view fields are filled once in the constructor and stay fixed for the binding's
     * life.
     */
    public final View foreground;
    public final RecyclerView productList;
    public final TextView emptyText;
    /**
     * The nested FilterBinding, whose own setters take the same model types as the setters
     * declared here.
     */
    public final FilterBinding bottomSheet;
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
    public FragmentProductsListBinding(Object _bindingComponent, View _root, int _localFieldCount, FilterBinding bottomSheet, ConstraintLayout content, TextView emptyText, View foreground, RecyclerView productList) {
        // ViewDataBinding takes the binding component, the root view and the number of observable
        // fields it tracks, which here is _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.emptyText = emptyText;
        this.foreground = foreground;
        this.productList = productList;
    }

    /**
     * Returns null until a stock model has been stored.
     */
    public ProductListFragment getStockModel() {
        return mStockModel;
    }
}
