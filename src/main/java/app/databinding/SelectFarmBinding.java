/*
 * Binds the farm search layout: a root FrameLayout whose content LinearLayout includes a
 * no-internet layout, plus seven views found by id. The static tables tell mapBindings where each
 * view goes in a ten-slot array, and the constructor hands those slots to SearchFarmsBinding. This
 * binding has no variables of its own. Its rebind, pending check, invalidation and lifecycle owner
 * all pass through to noInternetBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import dk.ixnefen.kemitjekapp.BR;
import dk.ixnefen.kemitjekapp.R;

import androidx.lifecycle.LifecycleOwner;

public class SelectFarmBinding extends SearchFarmsBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes =
    new ViewDataBinding.IncludedLayouts(10);

  public static final SparseIntArray sViewsWithIds =
    new SparseIntArray();

  static {
    // The view in slot 1 includes layout_no_internet, and the binding for that include goes in
    // slot 2.
    sIncludes.setIncludes(1, new String[]{"layout_no_internet"}, new int[]{2}, new int[]{dk.ixnefen.kemitjekapp.R.layout.layout_no_internet});
    // Views with these ids go in slots 3 to 9, while slots 0 and 1 hold rootFrame and
    // contentLayout.
    sViewsWithIds.put(R.id.chipGroup, 3);
    sViewsWithIds.put(R.id.searchFlow, 4);
    sViewsWithIds.put(R.id.searchEditText, 5);
    sViewsWithIds.put(R.id.clear_search_button, 6);
    sViewsWithIds.put(R.id.farmsList, 7);
    sViewsWithIds.put(R.id.emptyView, 8);
    sViewsWithIds.put(R.id.progressBar, 9);
  }

  // views
  public final FrameLayout rootFrame;
  public final LinearLayout contentLayout;

  // runtime
  public long mDirtyFlags = -1;

  public SelectFarmBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SelectFarmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the included noInternetBinding, which onFieldChange handles as field 0.
    super(bindingComponent, root, 1,
      (ChipGroup) bindings[3],
      (ImageView) bindings[6],
      (TextView) bindings[8],
      (RecyclerView) bindings[7],
      (ProgressBar) bindings[9],
      (BaseActionBinding) bindings[2],
      (TextInputEditText) bindings[5],
      (Flow) bindings[4]);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    if (this.noInternetBinding != null) {
        // Makes this binding the include's containing binding.
        setContainedBinding(this.noInternetBinding);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without touching any view; the only work left is running the include's
    // pending bindings.
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(this.noInternetBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
          return true;
      }
    }
    // The include counts too, so this stays true while noInternetBinding has unbound changes even
    // after this binding's own flags are zero.
    if (this.noInternetBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets 0x4 and also invalidates the include, so one call rebinds both.
        mDirtyFlags = 0x4L;
    }
    this.noInternetBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch(localFieldId) {
      case 0: {
        return onChangeNoInternetBinding((BaseActionBinding) variable, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeNoInternetBinding(BaseActionBinding NoInternetBinding, int fieldId) {
    switch (fieldId) {
      // Only a whole-object change of the include (BR._all) marks 0x1 and returns true; other
      // field ids are ignored.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the include follows the same lifecycle as this binding.
    this.noInternetBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is accepted, so every call returns false.
    return false;
  }
}
