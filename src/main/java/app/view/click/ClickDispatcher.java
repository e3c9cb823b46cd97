/*
 * Turns a view click into a call on a callback with an id fixed at construction, so one callback
 * can tell several views apart by that id.
 */
package app.view.click;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

  public final ClickCallback callback;
  public final int viewId;

  public ClickDispatcher(final ClickCallback callback, final int viewId) {
    this.callback = callback;
    this.viewId = viewId;
  }

  @Override
  public void onClick(final View view) {
    callback.onViewClicked(viewId, view);
  }

  public interface ClickCallback {
    void onViewClicked(final int value, final View view);
  }
}
