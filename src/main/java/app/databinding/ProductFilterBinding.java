/*
 * Concrete binding for the product list screen, extending FragmentProductsListBinding. It has an
 * included filter bottom sheet, a tagged foreground view, a content layout, the product list and
 * an empty-list text. Construction maps six slots, registers the sheet as a child binding and
 * forces a full rebind. dirtyFlags uses 0x1 for the filter model, 0x2 for the sheet, 0x4 for the
 * stock model and 8 for a full invalidation. executeBindings acts only on 8, attaching the
 * foreground's click listener, and then rebinds the sheet. onItemClick toggles the bottom sheet on
 * the stock model when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.productlist.viewmodel.ProductListViewModel;
import app.productlist.ui.ProductListFragment;
import app.ui.click.ItemClickHandler;
import dk.ixnefen.kemitjekapp.BR;
import dk.ixnefen.kemitjekapp.R;

public class ProductFilterBinding extends FragmentProductsListBinding implements ItemClickHandler.BindingContract {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray viewIds;

  public final CoordinatorLayout root;
  public long dirtyFlags;

  static {
    // Six slots: root 0, tagged foreground 1, included sheet 2 and the id-mapped views 3 to 5. This
    // must equal the count passed to mapBindings.
    INCLUDES = new ViewDataBinding.IncludedLayouts(6) ;
    INCLUDES.setIncludes(0
        , new String[]{"bottom_sheet_filter"}
        , new int[]{2}
        , new int[]{R.layout.bottom_sheet_filter});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.content, 3);
    viewIds.put(R.id.productList, 4);
    viewIds.put(R.id.emptyText, 5);
  }

  public ProductFilterBinding(DataBindingComponent bindingComponent, View rootView) {
    this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 6 , INCLUDES, viewIds));
  }
  private ProductFilterBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    // Slot 2 holds the included sheet's binding, not a view. Slots 1 and 3 to 5 are views.
    // localFieldCount 2 covers ids 0 and 1, which onFieldChange handles.
    super(bindingComponent, rootView, 2 , (FilterBinding) bindings[2] , (ConstraintLayout) bindings[3] , (TextView) bindings[5] , (View) bindings[1] , (RecyclerView) bindings[4] );
    this.dirtyFlags = -1L;
    if (this.bottomSheet != null) {
      setContainedBinding(this.bottomSheet);
    }
    // The foreground and root are found by tag, not id, and their tags are cleared once mapped.
    this.foreground.setTag(null);
    this.root = (CoordinatorLayout) bindings[0] ;
    this.root.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    this.clickHandler = new ItemClickHandler(this, 1);
    invalidateAll() ;
  }
  public final View.OnClickListener clickHandler;
  @Override
  protected void executeBindings() {
    // The flags are taken and cleared under the lock, so a change made meanwhile stays pending for
    // the next pass. Example: after setStockModel the snapshot is 0x4, and 0x4 & 8 is 0, so only
    // the sheet is rebound.
    long dirtyFlags = 0 ;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Flag 8 is only set by a full invalidation; the listener is bound once then.
    if ((dirtyFlags & 8) != 0) {
      this.foreground.setOnClickListener(this.clickHandler);
    }
    executeBindingsOn(this.bottomSheet);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    // A pending rebind in the sheet makes this binding pending too.
    if (this.bottomSheet.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 8;
    }
    this.bottomSheet.invalidateAll();
    requestRebind();
  }


  /**
   * The owner is also handed to the included sheet, so its lifecycle-aware bindings follow the
   * same owner as this one.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.bottomSheet.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Id 0 is the filter model and 1 is the sheet. Only BR._all changes count: they set 0x1 or 0x2
    // and return true so a rebind is scheduled.
    switch (localFieldId) {      case 0: {
        return (onChangeFilterModel((ProductListViewModel) object, fieldId));
      }
      case 1: {
        return (onChangeBottomSheet((FilterBinding) object, fieldId));
      }
    }
    return false;
  }
  private boolean onChangeFilterModel(ProductListViewModel filterModel, int fieldId) {
    switch (fieldId) {      case BR._all: {
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeBottomSheet(FilterBinding bottomSheet, int fieldId) {
    switch (fieldId) {      case BR._all: {
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  @Override
  public final void onItemClick(int position, View view) {
    // position and view are not used. With no stock model set, nothing happens.
    boolean hasStockModel = false;
    ProductListFragment stockModel = this.mStockModel;
    hasStockModel = stockModel != null;
    if (hasStockModel) {
      stockModel.toggleBottomSheet();
    }
  }
  @Override
  public void setFilterModel(ProductListViewModel FilterModel) {
  }
@Override
  public void setStockModel(ProductListFragment StockModel) {
    // mStockModel is the field onItemClick reads, so setting it here enables the toggle, or
    // disables it when null is passed.
    this.mStockModel = StockModel;
    synchronized(this) {
        this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The ids are those of the included sheet's setters.
    if (10 == variableId) {
      // A value of the wrong type throws ClassCastException. Both matched ids return true.
      setFilterModel((ProductListViewModel) variable);
    } else if (1 == variableId) {
      setStockModel((ProductListFragment) variable);
    } else {
      return false;
    }
    return true;
  }

}
