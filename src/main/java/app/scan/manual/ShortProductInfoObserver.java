package app.scan.manual;

import dk.ixnefen.scanner.presentation.model.ShortProductInfo;

import app.ui.base.ConsumableEvent;

import androidx.lifecycle.Observer;

public final class ShortProductInfoObserver implements Observer {
    public final ManualSearchFragment owner;

    public ShortProductInfoObserver(ManualSearchFragment manualSearchFragment) {
        this.owner = manualSearchFragment;
    }

    @Override
    public void onChanged(Object o) {
        // A null payload means nothing is pending. The event is consumed before
        // onShortProductFound is called, and the order is kept.
        ShortProductInfo contentIfNotHandled = (ShortProductInfo) ((ConsumableEvent) o).getContentIfNotHandled();
        if (contentIfNotHandled != null) {
            this.owner.onShortProductFound(contentIfNotHandled);
        }
    }
}
