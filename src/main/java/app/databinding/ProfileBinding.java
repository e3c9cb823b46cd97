/*
 * Abstract binding for the profile form. It exposes the phone input field and two variables, a
 * ProfileFragment and a ProfileViewModel. Subclasses implement both setters, and the getters
 * return mFragment and mViewModel, which stay null until set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import dk.ixnefen.info.presentation.profile.ProfileFragment;

import ui.profile.ProfileViewModel;

public abstract class ProfileBinding extends ViewDataBinding {

  // component
  public final TextInputEditText phoneField;

  // property
  public ProfileFragment mFragment;
  public ProfileViewModel mViewModel;

  public ProfileBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText phoneField) {
    super(bindingComponent, root, localFieldCount);
    this.phoneField = phoneField;
  }

  public abstract void setFragment(ProfileFragment Fragment);

  public ProfileFragment getFragment() {
    return mFragment;
  }

  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(ProfileViewModel ViewModel);
}
