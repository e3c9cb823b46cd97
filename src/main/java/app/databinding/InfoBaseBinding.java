/*
 * Abstract binding with no views or variables of its own; its constructor only forwards to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InfoBaseBinding extends ViewDataBinding {

  public InfoBaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
