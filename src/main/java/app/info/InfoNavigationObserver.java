/*
 * Observes click events and, when an event yields a true flag, asks the fragment's navigator to
 * navigate onward from the fragment's activity.
 */
package app.info;

import app.navigation.ActivityNavigator;
import app.ui.base.ConsumableEvent;

import dk.ixnefen.info.presentation.info.InfoFragment;

import androidx.lifecycle.Observer;

public final class InfoNavigationObserver implements Observer {

    public final InfoFragment fragment;

    public InfoNavigationObserver(final InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Object event) {
        final Boolean hasClicked = (Boolean)((ConsumableEvent) event).getContentIfNotHandled();
        // Only TRUE navigates; null content and false are both skipped, and the null check comes
        // first so unboxing cannot throw.
        final boolean hasNotHandledClick = hasClicked != null && hasClicked;
        if (hasNotHandledClick) {
            ((ActivityNavigator) fragment.getNavigator()).navigate(fragment.getActivity());
        }
    }
}
