/*
 * Binding for the login activity layout with no bound variables: setActivity and setVariable
 * ignore their input and rebinding only clears the dirty flags, so its work is mapping the
 * FrameLayout root and the navigation host container.
 */
package app.login.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoginActivityBindingImpl extends LoginActivityBinding {

  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The container takes slot 1 of the two-slot bindings array, slot 0 being the root.
    sViewsWithIds.put(dk.ixnefen.kemitjekapp.R.id.nav_host_fragment, 1);
  }
  // views
  public final android.widget.FrameLayout rootLayout;
  // variables
  public long mDirtyFlags = -1L;

  public LoginActivityBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
  }

  private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (androidx.fragment.app.FragmentContainerView) bindings[1]);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    view.setTag(dk.ixnefen.kemitjekapp.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int variableId, Object variable, int oldValue) {

    return false;
  }

  @Override
  public void setActivity(dk.ixnefen.login.presentation.LoginActivity activity) {

  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to apply; clearing the flags is what makes hasPendingBindings report false
      // afterwards.
      mDirtyFlags = 0L;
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
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false reports every variable id as unknown to this layout.
    return false;
  }
}
