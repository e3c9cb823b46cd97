package app.login.subscribe;

import app.ui.base.ConsumableEvent;

import dk.ixnefen.login.presentation.subscribe.NoSubscriptionFragment;

import l.p.u;

/**
 * Acts on the fragment once per event that carries TRUE.
 */
public final class NoSubscriptionObserver<T> implements u<T> {

    public final NoSubscriptionFragment fragment;

    public NoSubscriptionObserver(NoSubscriptionFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void a(T it) {
      ConsumableEvent event = (ConsumableEvent) it;
      // Later deliveries of the same event yield null and do nothing.
      Boolean consumed = (Boolean) event.getContentIfNotHandled();
      if (consumed != null && consumed) {
        l.p.g0.a.g(fragment).i();

      }
    }
  }
