/*
 * Concrete binding for the product edit layout, with no variables or observed fields. The
 * constructor maps nineteen slots: the container root at 0 and the ids in viewIds at 1 to 18. It
 * hands them to the base class in its parameter order, then tags the root with this binding and
 * forces a rebind. Rebinding only clears the single dirty bit, so this binding never writes to a
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public class ProductEditBinding extends ProductEditBaseBinding  {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    // Each id gets a fixed slot that the private constructor reads by number. Changing a number
    // here means changing the matching cast there.
    viewIds = new SparseIntArray();
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.productName, 1);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.registrarName, 2);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.regNumber, 3);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.productGroup, 4);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.packageSize, 5);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.showDetails, 6);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.productStatus, 7);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.productDetails, 8);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.totalAmount, 9);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.cantAddStockDescription, 10);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.editAmountCaption, 11);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.editAmountContainer, 12);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.removeBtn, 13);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.amountEdtLayout, 14);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.amountEdt, 15);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.editAmountUnit, 16);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.addBtn, 17);
    viewIds.put(dk.ixnefen.kemitjekapp.R.id.saveBtn, 18);
  }

  public ProductEditBinding(DataBindingComponent bindingComponent, View rootView) {
    // 19 slots: root 0 plus the 18 mapped ids, with no included layouts.
    this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 19 , null, viewIds));
  }
  private ProductEditBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    // Slot 0 goes to container, which the base stores as container. Slot 14 goes to
    // amountInputLayout.
    super(bindingComponent, rootView, 0 , (MaterialButton) bindings[17] , (EditText) bindings[15] , (LinearLayout) bindings[14] , (TextView) bindings[10] , (ConstraintLayout) bindings[0] , (TextView) bindings[11] , (ConstraintLayout) bindings[12] , (TextView) bindings[16] , (TextView) bindings[5] , (TextView) bindings[8] , (TextView) bindings[4] , (TextView) bindings[1] , (TextView) bindings[7] , (TextView) bindings[3] , (TextView) bindings[2] , (MaterialButton) bindings[13] , (MaterialButton) bindings[18] , (TextView) bindings[6] , (TextView) bindings[9] );
    // -1 holds until invalidateAll sets 0x1 at the end of construction.
    this.dirtyFlags = -1L;
    // container is the root and is found by tag. Its tag is cleared after mapping.
    this.container.setTag(null);
    // Lets DataBindingUtil.getBinding find this instance from the root view.
    rootView.setTag(dk.ixnefen.kemitjekapp.R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    // There is nothing to bind. Clearing the flag just ends the pending state that
    // hasPendingBindings reports.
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


  // The layout has no bound variables.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change is reported as unhandled.
    switch (localFieldId) {    }
    return false;
  }

}
