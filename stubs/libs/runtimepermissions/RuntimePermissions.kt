// Stands in for the runtime-permission helper (obfuscated as b.d.a.a.b_2 in the first commit; not
// on Maven Central): checks permissions and asks the user for the missing ones. A check that comes
// while the same activity's request for the same permissions is open opens no other request (the
// system would answer that one empty, as refused): it takes over the open request, and the user's
// answer goes to it instead of the earlier check.
package runtimepermissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.concurrent.atomic.AtomicInteger

object RuntimePermissions {
    private val requests = AtomicInteger()

    /** The check that gets the answer to each open request, by its activity and the permissions asked. */
    private val waiting = HashMap<Pair<ComponentActivity, List<String>>, (Map<String, Boolean>) -> Unit>()

    /**
     * Calls [handler]'s onGranted at once when [context] holds every permission; otherwise asks for
     * the missing ones through the activity ([context] is then a ComponentActivity, e.g. a
     * fragment's activity), or takes over the request already open for them, and reports the user's
     * answer to [handler]; a permission held by the time of the answer counts as granted.
     */
    fun check(context: Context, permissions: Array<String>, handler: PermissionHandler) {
        val missing = permissions.filter { !isHeld(context, it) }
        if (missing.isEmpty()) {
            handler.onGranted()
            return
        }
        val answer = { results: Map<String, Boolean> ->
            val denied = ArrayList(missing.filter { results[it] != true && !isHeld(context, it) })
            if (denied.isEmpty()) handler.onGranted() else handler.onDenied(context, denied)
        }
        val activity = context as ComponentActivity
        val request = activity to missing
        if (waiting.put(request, answer) != null) return
        // An activity that is gone gets no answer; its waiting check goes with it.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) waiting.remove(request)
        })
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "runtime-permissions-" + requests.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            launcher.unregister()
            waiting.remove(request)?.invoke(results)
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun isHeld(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
