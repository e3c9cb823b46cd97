/*
 * Shows the denied-permission toast on the activity's UI thread when camera permission is refused.
 */
package app.scan.manual

import androidx.fragment.app.FragmentActivity
import app.ui.ToastRunnable
import dk.ixnefen.kemitjekapp.R

class PermissionDeniedAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread(ToastRunnable(activity, R.string.denied_permission, 0))
    }
}
