// Stands in for the runtime-permission helper (obfuscated as b.d.a.a.b_2 in the first commit; not
// on Maven Central): checks permissions and asks the user for the missing ones.
package runtimepermissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

object RuntimePermissions {
    private val requests = AtomicInteger()

    /**
     * Calls [handler]'s onGranted at once when [context] holds every permission; otherwise asks for
     * the missing ones through the activity ([context] is then a ComponentActivity, e.g. a
     * fragment's activity) and reports the user's answer to [handler].
     */
    fun check(context: Context, permissions: Array<String>, handler: PermissionHandler) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            handler.onGranted()
            return
        }
        val activity = context as ComponentActivity
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "runtime-permissions-" + requests.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            launcher.unregister()
            val denied = ArrayList(missing.filter { results[it] != true })
            if (denied.isEmpty()) handler.onGranted() else handler.onDenied(context, denied)
        }
        launcher.launch(missing.toTypedArray())
    }
}
