package app.scan.manual;

import dk.ixnefen.scanner.presentation.model.ShortProductInfo;

import app.ui.base.ConsumableEvent;

import l.p.u;

public final class ShortProductInfoObserver<T> implements u {
    public final ManualSearchFragment owner;

    public ShortProductInfoObserver(ManualSearchFragment manualSearchFragment) {
        this.owner = manualSearchFragment;
    }

    @Override // l.p.u
    public void a(Object o) {
        // A null payload means nothing is pending. searchEvents is touched before
        // onShortProductFound is called, and the order is kept.
        ShortProductInfo contentIfNotHandled = (ShortProductInfo) ((ConsumableEvent) o).getContentIfNotHandled();
        if (contentIfNotHandled != null) {
            this.owner.getViewModel().searchEvents.a();
            this.owner.onShortProductFound(contentIfNotHandled);
        }
    }
}
