/*
 * Data binding for the bottom-nav layout: a LinearLayout root holding a nav host container and a
 * BottomNavigationView, with no expressions. The constructor looks the two children up by id into
 * fixed slots, passes them to the parent binding, tags the root and marks the binding dirty. After
 * that, executeBindings only clears the flags, and every variable or field change is refused.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dk.ixnefen.kemitjekapp.R;

public class MainBottomNavBindingImpl extends MainBottomNavBinding {

  /**
   * Slot numbers here must match the bindings[] indices read in the constructor: 1 is the nav host
   * container and 2 is the bottom nav.
   */
  public static final SparseIntArray sViewsWithIds =
    new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.navHostContainer, 1);
    sViewsWithIds.put(R.id.bottomNav, 2);
  }

  // views
  public final LinearLayout rootLayout;

  // runtime
  public long mDirtyFlags = -1;

  public MainBottomNavBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root LinearLayout, followed by the two views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private MainBottomNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent constructor takes the bottom nav before the nav host container, the reverse of
    // their slot numbers.
    super(bindingComponent, root, 0,
      (BottomNavigationView) bindings[2],
      (FragmentContainerView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
        // 0x1 is the only bit this binding uses. It keeps j() true until g() clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are bound, so a field change never requests a rebind.
    return false ;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // fragment_main declares no variables.
    return false;
  }
}
