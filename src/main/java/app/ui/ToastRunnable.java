/*
 * When run, shows a toast with a string-resource message and duration through the application
 * context, unless the activity is already destroyed.
 */
package app.ui;

import android.app.Activity;

public final class ToastRunnable implements Runnable {

  public final Activity activity;
  public final int messageResId;
  public final int duration;

  public ToastRunnable(Activity activity, int messageResId, int duration) {
    this.activity = activity;
    this.messageResId = messageResId;
    this.duration = duration;
  }

  @Override
  public final void run() {
    if (!activity.isDestroyed()) {
      android.widget.Toast.makeText(activity.getApplicationContext(), messageResId, duration).show();
    }
  }
}
