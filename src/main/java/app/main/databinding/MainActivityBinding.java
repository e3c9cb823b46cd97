/*
 * Abstract binding for the main activity layout; a subclass implements setActivity to attach the
 * MainActivity as its variable.
 */
package app.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.ixnefen.kemitjekapp.presentation.MainActivity;

public abstract class MainActivityBinding extends ViewDataBinding {

  public MainActivityBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setActivity(MainActivity activity);
}
