/*
 * Binds the terms layout, which contains the web view and an included no-internet layout with its
 * own binding. The child binding is registered as contained and observed as local field 0; its
 * changes mark this binding dirty, and rebinds, pending checks and invalidation are all passed on
 * to it.
 */
package app.login.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TermsLayoutBindingImpl extends TermsLayoutBinding {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    // The include sits in the root view at index 0 and its binding goes to slot 1 of the
    // three-slot array, leaving slot 2 for the web view.
    sIncludes.setIncludes(0, 
            new String[] {"layout_no_internet", }, 
            new int[] {1}, 
            new int[] { dk.ixnefen.kemitjekapp.R.layout.layout_no_internet });
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(dk.ixnefen.kemitjekapp.R.id.termsWebView, 2);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  // variables
  public long mDirtyFlags = -1L;

  public TermsLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private TermsLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // One local field, the included binding, is observed for changes.
    super(bindingComponent, view, 1
        , (app.databinding.BaseActionBinding) bindings[1]
        , (android.webkit.WebView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // the included layout reports its changes to this binding
    ViewDataBinding noInternetBinding = this.retryLayout;
    if (noInternetBinding != null) {
      setContainedBinding(noInternetBinding);
    }
    view.setTag(dk.ixnefen.kemitjekapp.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int variableId, Object variable, int oldValue) {
    switch (variableId) {
      case 0:
        return onChangeNoInternetLayout((app.databinding.BaseActionBinding) variable, oldValue);
      default:
        return false;
    }

  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout binds no variables of its own.
    return false;
  }

  private boolean onChangeNoInternetLayout(app.databinding.BaseActionBinding noInternetLayout, int fieldId) {
    // Only field id 0 marks this binding dirty with 0x1; any other id returns false and triggers
    // no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }

    // The child is rebound on every pass, whatever the flags held.
    executeBindingsOn(retryLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included binding's pending work also counts, so a caller waits for both.
    if (retryLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }

    // Invalidating the child too makes the next pass redo its bindings as well.
    retryLayout.invalidateAll();

    requestRebind();
  }
}
