package app.login.observers;

import app.login.nav.LoginNavigator;

import dk.ixnefen.login.presentation.login.LoginFragment;

/**
 * Sends the user to the main screen through the navigator from loginNavigator.
 */
public final class LoginMainRunnable implements Runnable {

  public final LoginFragment fragment;

  public LoginMainRunnable(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    // loginNavigator must yield a LoginNavigator, or this cast throws ClassCastException.
    LoginNavigator navigator = (LoginNavigator) fragment.getLoginNavigator();
    navigator.openMainScreen(fragment.getActivity());
  }
}
