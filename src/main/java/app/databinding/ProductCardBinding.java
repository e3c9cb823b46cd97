/*
 * Concrete binding for the product card, with no variables or observed fields. The constructor
 * maps seven slots, with the card root at 0 and the views in viewIds at 1 to 6, and stores this
 * binding on the root. invalidateAll sets 0x1 and executeBindings clears it, so a rebind changes
 * no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dk.ixnefen.kemitjekapp.R;

public class ProductCardBinding extends ProductCardBaseBinding  {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.selectableLayout, 1);
    viewIds.put(R.id.state, 2);
    viewIds.put(R.id.productName, 3);
    viewIds.put(R.id.status, 4);
    viewIds.put(R.id.regName, 5);
    viewIds.put(R.id.productAmount, 6);
  }

  public ProductCardBinding(DataBindingComponent bindingComponent, View rootView) {
    // 7 slots: the root plus the six mapped ids, with no included layouts.
    this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 7 , null, viewIds));
  }
  private ProductCardBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    // Slots are passed in constructor order, not index order: productAmount gets slot
    // 6, productName 3, regName 5 and status 4.
    super(bindingComponent, rootView, 0 , (CardView) bindings[0] , (TextView) bindings[6] , (TextView) bindings[3] , (TextView) bindings[5] , (ConstraintLayout) bindings[1] , (View) bindings[2] , (TextView) bindings[4] );
    // -1 stands until invalidateAll at the end of the constructor sets 0x1.
    this.dirtyFlags = -1L;
    // The card is slot 0, the root, located by its binding tag. The tag is cleared once mapping is
    // done.
    this.card.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    invalidateAll() ;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

}
