/*
 * Binds the no-subscription layout: the constructor maps its views, keeps the subscribe button and
 * root, and schedules an initial bind in which executeBindings attaches one click listener to the
 * button. A click reads the fragment set through setFragment and launches a log-out coroutine for
 * the fragment's view model. mDirtyFlags, locked on this, holds 0x2 for a full invalidate and 0x1
 * for a fragment change.
 */
package app.login.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ViewClickListener;
import kotlinx.coroutines.BuildersKt;
import app.login.subscribe.LogOutCoroutine;
import app.login.subscribe.LogOutViewModel;

public class NoSubscriptionBindingImpl extends NoSubscriptionBinding implements ViewClickListener.ViewClickCallback {

  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(dk.ixnefen.kemitjekapp.R.id.appBarLayout, 2);
    // The four-slot bindings array holds the root at 0 and the subscribe button at 1, leaving 2
    // and 3 for these views.
    sViewsWithIds.put(dk.ixnefen.kemitjekapp.R.id.textView, 3);
  }
  // views
  public final android.view.View.OnClickListener clickListener;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // variables
  public long mDirtyFlags = -1L;

  public NoSubscriptionBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }

  private NoSubscriptionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (android.view.View) bindings[2], (com.google.android.material.button.MaterialButton) bindings[1], (android.widget.TextView) bindings[3]);
    this.subscribeButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    view.setTag(dk.ixnefen.kemitjekapp.R.id.dataBinding, this);
    // Built with this binding as its callback and id 1; onViewClicked does not read the id.
    clickListener = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int variableId, Object variable, int oldValue) {

    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The fragment is the only bound variable; setFragment notifies it under this id.
    if (dk.ixnefen.kemitjekapp.BR.fragment == variableId) {
      setFragment((dk.ixnefen.login.presentation.subscribe.NoSubscriptionFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(dk.ixnefen.login.presentation.subscribe.NoSubscriptionFragment fragment) {
    this.fragment = fragment;
    synchronized(this) {
      // Recorded only; executeBindings ignores 0x1 because clicks read the fragment when they
      // happen.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(dk.ixnefen.kemitjekapp.BR.fragment);
    super.requestRebind();
  }

  @Override
  public final void onViewClicked(int viewId, View view) {
    // localize variables for thread safety
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;
    // fragment
    dk.ixnefen.login.presentation.subscribe.NoSubscriptionFragment fragment = this.fragment;

    fragmentJavaLangObjectNull = (fragment) != (null);
    // With no fragment set the click is ignored.
    if (fragmentJavaLangObjectNull) {
      // The view model supplies both scope and exception handler: the coroutine is cancelled when
      // the view model is cleared, failures go to that handler, and under CoroutineStart.DEFAULT
      // it is scheduled at once while the click returns without waiting.
      LogOutViewModel viewModel = fragment.getViewModel();
      // launches the log-out coroutine in the view model's scope
      BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.getExceptionHandler(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LogOutCoroutine(viewModel, null));
    }
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Only a full invalidate, as from the constructor, attaches the listener.
    if ((dirtyFlags & 0x2L) != 0) {
      this.subscribeButton.setOnClickListener(clickListener);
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
      // Replaces all flags, including a pending 0x1, with the full-invalidate bit.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
}
