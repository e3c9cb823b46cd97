/*
 * Wires the info screen's five link rows to click handling. Four of them navigate from the bound
 * InfoFragment to the profile, farm selection, manual sync or help screen, and the fifth launches
 * a log-out coroutine in the fragment's LogOutViewModel scope. Each row gets a ClickDispatcher
 * carrying its own index, which routes back to onViewClicked. Flag 0x2 from invalidateAll attaches
 * the listeners in executeBindings, while flag 0x1 from setFragment changes no view because the
 * handlers read mFragment only when a click arrives.
 */
package app.databinding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import app.info.LogOutCoroutineKt;
import app.info.LogOutViewModel;
import app.view.click.ClickDispatcher;

import dk.ixnefen.info.presentation.info.InfoFragment;
import dk.ixnefen.kemitjekapp.R;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class InfoLinksBinding extends InfoFragmentBinding implements ClickDispatcher.ClickCallback {
  // views
  public final LinearLayout layoutTop;
  public final LinearLayout profileLayout;
  public final LinearLayout selectFarmLayout;
  public final LinearLayout manualSyncLayout;
  public final LinearLayout helpLayout;
  public final LinearLayout actionLayout;

  public final View.OnClickListener actionClickListener;
  public final View.OnClickListener manualSyncClickListener;
  public final View.OnClickListener helpClickListener;
  public final View.OnClickListener profileClickListener;
  public final View.OnClickListener selectFarmClickListener;

  // runtime
  public long mDirtyFlags = -1;

  public InfoLinksBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots with no includes and no id map, so the six LinearLayouts land in bindings[0]
    // through bindings[5] in the order read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private InfoLinksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.layoutTop = (LinearLayout) bindings[0];
    // Each view's tag is cleared once the view has been taken from bindings.
    this.layoutTop.setTag(null);
    this.profileLayout = (LinearLayout) bindings[1];
    this.profileLayout.setTag(null);
    this.selectFarmLayout = (LinearLayout) bindings[2];
    this.selectFarmLayout.setTag(null);
    this.manualSyncLayout = (LinearLayout) bindings[3];
    this.manualSyncLayout.setTag(null);
    this.helpLayout = (LinearLayout) bindings[4];
    this.helpLayout.setTag(null);
    this.actionLayout = (LinearLayout) bindings[5];
    this.actionLayout.setTag(null);
    // Stores this binding on the root view so data binding can find it again from that view.
    root.setTag(R.id.dataBinding, this);
    // The second argument is the index passed back to onViewClicked: 1 profile, 2 farm selection,
    // 3 manual sync, 4 help, 5 log out.
    actionClickListener = new ClickDispatcher(this, 5);
    manualSyncClickListener = new ClickDispatcher(this, 3);
    helpClickListener = new ClickDispatcher(this, 4);
    profileClickListener = new ClickDispatcher(this, 1);
    selectFarmClickListener = new ClickDispatcher(this, 2);
    // Sets flag 0x2 and requests a rebind, which is the step that attaches the listeners.
    invalidateAll();
  }

  @Override
  public final void onViewClicked(int index, View view) {
    // Every case reads mFragment at click time and does nothing while it is null, so a click
    // before setFragment is ignored.
    switch(index) {
      case 5: {
        final InfoFragment fragment = mFragment;
        final boolean infoFragmentBooleanNull = fragment != null;
        if (infoFragmentBooleanNull) {
          // requireNonNull throws if the fragment returns no view model. Otherwise runLogOut runs
          // in viewModelScope with the model's exception handler, so it is cancelled when the
          // model is cleared and its failures go to that handler.
          LogOutViewModel value = fragment.getViewModel();
          Objects.requireNonNull(value);
          BuildersKt.launch(ViewModelKt.getViewModelScope(value), value.getExceptionHandler(), CoroutineStart.DEFAULT, (scope, continuation) -> LogOutCoroutineKt.runLogOut(value, continuation));
        }
        break;
      }
      case 3: {
        final InfoFragment fragment = mFragment;
        final boolean infoFragmentBooleanNull = fragment != null;
        if (infoFragmentBooleanNull) {
          Objects.requireNonNull(fragment);
          // Navigates along the fragment's action to the manual sync screen with an empty argument
          // Bundle; cases 4, 1 and 2 differ only in the action id.
          NavHostFragment.findNavController(fragment).navigate(R.id.action_infoFragment_to_manualSyncFragment, new Bundle());
        }
        break;
      }
      case 4: {
        final InfoFragment fragment = mFragment;
        final boolean infoFragmentBooleanNull = fragment != null;
        if (infoFragmentBooleanNull) {
          Objects.requireNonNull(fragment);
          NavHostFragment.findNavController(fragment).navigate(R.id.action_infoFragment_to_helpFragment, new Bundle());
        }
        break;
      }
      case 1: {
        final InfoFragment fragment = mFragment;
        final boolean infoFragmentBooleanNull = fragment != null;
        if (infoFragmentBooleanNull) {
          Objects.requireNonNull(fragment);
          NavHostFragment.findNavController(fragment).navigate(R.id.action_infoFragment_to_profileFragment, new Bundle());
        }
        break;
      }
      case 2: {
        final InfoFragment fragment = mFragment;
        final boolean infoFragmentBooleanNull = fragment != null;
        if (infoFragmentBooleanNull) {
          Objects.requireNonNull(fragment);
          NavHostFragment.findNavController(fragment).navigate(R.id.action_infoFragment_to_selectFarmFragment, new Bundle());
        }
        break;
      }
    }
  }
  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, so a change made while bindings run marks a
    // new pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only 0x2 reattaches the listeners. For example, flags of 0x1 after setFragment alone skip
    // this block, while 0x3 after invalidateAll plus setFragment runs it.
    if ((dirtyFlags & 0x2L) != 0) {
        this.profileLayout.setOnClickListener(this.profileClickListener);
        this.selectFarmLayout.setOnClickListener(this.selectFarmClickListener);
        this.manualSyncLayout.setOnClickListener(this.manualSyncClickListener);
        this.helpLayout.setOnClickListener(this.helpClickListener);
        this.actionLayout.setOnClickListener(this.actionClickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings, and again after any setFragment or
      // invalidateAll.
      if (mDirtyFlags != 0) {
          return true;
      }
    }
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2 rather than OR-ing them in.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setFragment(InfoFragment Fragment) {
      this.mFragment = Fragment;
      synchronized(this) {
          // Marks 0x1 and requests a rebind; executeBindings then only clears the flag.
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(dk.ixnefen.kemitjekapp.BR.fragment);
      requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.fragment is accepted. Any other id returns false and leaves the state untouched,
    // while a value for it that is not an InfoFragment fails the cast.
    if (variableId != dk.ixnefen.kemitjekapp.BR.fragment) {
      return false;
    }
    setFragment((InfoFragment) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // The constructor registers zero observed local fields, so no field change ever asks for a
    // rebind.
    return false ;
  }
}
