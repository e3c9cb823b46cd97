/*
 * Adapts a runtime permission handler to two Kotlin callbacks. onGranted runs when permission is
 * granted, and onDenied runs when it is denied; the context and the denied list are ignored.
 */
package app.permission;

import android.content.Context;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class PermissionRequestHandler extends runtimepermissions.PermissionHandler {
  public final Function0 onGranted;
  public final Function0 onDenied;

  public PermissionRequestHandler(Function0 onGranted, Function0 onDenied) {
    super();
    this.onGranted = onGranted;
    this.onDenied = onDenied;
  }

  @Override
  public void onDenied(Context context, ArrayList<String> deniedList) {
    onDenied.invoke();
  }

  @Override
  public void onGranted() {
    onGranted.invoke();
  }
}
