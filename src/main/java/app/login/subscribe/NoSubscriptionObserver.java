/*
 * Observes a live value for the no-subscription screen and navigates up from its fragment when an
 * unconsumed event carries true.
 */
package app.login.subscribe;

import app.ui.base.ConsumableEvent;

import dk.ixnefen.login.presentation.subscribe.NoSubscriptionFragment;

import androidx.lifecycle.Observer;

public final class NoSubscriptionObserver<T> implements Observer<T> {

    public final NoSubscriptionFragment fragment;

    public NoSubscriptionObserver(NoSubscriptionFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void onChanged(T it) {
      ConsumableEvent event = (ConsumableEvent) it;
      // Reading the content marks the event consumed, so a redelivered event yields null and does
      // not navigate a second time.
      Boolean consumed = (Boolean) event.getContentIfNotHandled();
      if (consumed != null && consumed) {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();

      }
    }
  }
