/*
 * Abstract binding that exposes an InfoFragment variable. Subclasses such as InfoLinksBinding
 * store it in mFragment through setFragment, and getFragment reads it back, null until set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.ixnefen.info.presentation.info.InfoFragment;

public abstract class InfoFragmentBinding extends ViewDataBinding {

  // property
  public InfoFragment mFragment;

  public InfoFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setFragment(InfoFragment fragment);

  public InfoFragment getFragment() {
    return mFragment;
  }
}
