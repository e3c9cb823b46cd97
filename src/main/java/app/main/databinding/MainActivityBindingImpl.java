/*
 * Data binding for a layout with a FrameLayout root and no expressions or variables. The
 * constructor maps the single root view, tags it with this binding and marks everything dirty.
 * executeBindings only resets the dirty flags, hasPendingBindings reports whether they are
 * non-zero, and every setter accepts nothing.
 */
package app.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ixnefen.kemitjekapp.R;
import dk.ixnefen.kemitjekapp.presentation.MainActivity;

/**
 * Binds only the root FrameLayout and has no expressions, so g() only clears the dirty flags.
 */
public class MainActivityBindingImpl extends MainActivityBinding {
  // views
  public final FrameLayout fragmentContainer;

  // runtime
  public long mDirtyFlags = -1;

  public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot: index 0 is the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.fragmentContainer = (FrameLayout) bindings[0];
    this.fragmentContainer.setTag(null);
    // This tag is how the data-binding library finds this binding again from the root view.
    root.setTag(R.id.dataBinding, this);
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
    // Read under the same lock as the writes in executeBindings and invalidateAll.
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
        // Bit 0x2 keeps j() true until g() clears it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setActivity(MainActivity Activity) { }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false ;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false tells the caller that this binding declares no variable with that id.
    return false;
  }
}
