/*
 * Base binding for the login activity layout, which contains a fragment container; it declares
 * setActivity but stores neither the container nor the activity.
 */
package app.login.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import dk.ixnefen.login.presentation.LoginActivity;

public abstract class LoginActivityBinding extends ViewDataBinding {

  public LoginActivityBinding(Object bindingComponent, View root, int localFieldCount, FragmentContainerView navHostFragment) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setActivity(LoginActivity activity);
}
