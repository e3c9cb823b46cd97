/*
 * When run, shows a snackbar with a string-resource message anchored to a view in the activity,
 * unless the activity has been destroyed by then.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarRunnable implements Runnable {

  public final Activity activity;
  public final int anchorViewId;
  public final int messageResId;
  public final int duration;

  public SnackbarRunnable(Activity activity, int anchorViewId, int messageResId, int duration) {
    this.activity = activity;
    this.anchorViewId = anchorViewId;
    this.messageResId = messageResId;
    this.duration = duration;
  }

  @Override
  public final void run() {
    if (!activity.isDestroyed()) {
      // anchorViewId must name a view in the activity's current layout, because Snackbar.make
      // needs a view from which to find its parent.
      View anchorView = activity.findViewById(anchorViewId);
      Snackbar.make(anchorView, messageResId, duration).show();
    }
  }
}
