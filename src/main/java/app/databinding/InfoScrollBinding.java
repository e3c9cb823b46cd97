/*
 * Holds one view, the root ScrollView, and nothing else. The constructor maps that view, tags the
 * root and calls invalidateAll. After that, mDirtyFlags is the only changing state: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ixnefen.kemitjekapp.R;

/**
 * Binds only the root ScrollView and has no expressions, so g() only clears the dirty flags.
 */
public class InfoScrollBinding extends InfoBaseBinding {
  // views
  public final ScrollView scrollView;

  // runtime
  public long mDirtyFlags = -1;

  public InfoScrollBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills one slot, the root itself, and passes no include or id tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private InfoScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after scrollView is assigned, so the first rebind finds the field already set.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
          return true;
      }
    }
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 keeps j() true until g() resets it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No local fields are observed, which matches the 0 passed to super.
    return false ;
  }
}
