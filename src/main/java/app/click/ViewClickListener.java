/*
 * Adapts a ViewClickCallback to Android's click listener, so every click reaches onViewClicked
 * with the fixed message 1 and the clicked view.
 */
package app.click;

import android.view.View;

public final class ViewClickListener implements android.view.View.OnClickListener {
  public final ViewClickCallback callback;

  public ViewClickListener(ViewClickCallback callback, int sourceId) {
    this.callback = callback;
  }

  @Override
  public void onClick(android.view.View v) {
    callback.onViewClicked(1, v);
  }


  public interface ViewClickCallback {
    void onViewClicked(int msg, View view);
  }
}
