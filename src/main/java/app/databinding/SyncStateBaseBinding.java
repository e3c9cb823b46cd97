/*
 * Abstract binding holding an included BaseActionBinding for the sync state view, plus a syncState
 * value set through the abstract setSyncState.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.ixnefen.scanner.presentation.model.state.SyncState;

public abstract class SyncStateBaseBinding extends ViewDataBinding  {

  public SyncState syncState;
  public final BaseActionBinding syncStateHolder;

  public SyncStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseActionBinding syncStateHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.syncStateHolder = syncStateHolder;
  }

  public abstract void setSyncState(SyncState syncState);

}
