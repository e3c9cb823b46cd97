// Stands in for the runtime-permission helper's result handler (obfuscated as b.d.a.a.a in the
// first commit; the helper is not on Maven Central): told whether the asked permissions are held.
package runtimepermissions

import android.content.Context

abstract class PermissionHandler {
    /** Every asked permission is granted. */
    abstract fun onGranted()

    /** Some asked permissions were refused; [deniedPermissions] names them. */
    abstract fun onDenied(context: Context, deniedPermissions: ArrayList<String>)
}
