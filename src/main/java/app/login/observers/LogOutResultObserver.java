/*
 * Observes ConsumableEvent values and calls startLogin on the fragment's login view model only
 * when the unhandled content is TRUE; false or null does nothing.
 */
package app.login.observers;

import dk.ixnefen.login.presentation.login.LoginFragment;

import app.ui.base.ConsumableEvent;

import androidx.lifecycle.Observer;

/**
 * Starts login when a ConsumableEvent carrying TRUE arrives for the first time.
 */
public final class LogOutResultObserver<T> implements Observer<T> {

  public final LoginFragment fragment;

  public LogOutResultObserver(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(T t) {
    // A value that is not a ConsumableEvent throws ClassCastException here.
    ConsumableEvent event = (ConsumableEvent) t;
    // This returns null on every delivery after the first, so a repeated delivery never restarts
    // login.
    Boolean consumed = (Boolean) event.getContentIfNotHandled();
    if (consumed != null && consumed) {
      fragment.getLoginViewModel().startLogin();
    }

  }
}
