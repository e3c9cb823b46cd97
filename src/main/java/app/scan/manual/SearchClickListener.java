/*
 * Click handler that hands each click to the manual search fragment's updateFlashState, whatever
 * view was clicked.
 */
package app.scan.manual;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final ManualSearchFragment fragment;

    public SearchClickListener(ManualSearchFragment manualSearchFragment) {
        this.fragment = manualSearchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.updateFlashState();
    }
}
