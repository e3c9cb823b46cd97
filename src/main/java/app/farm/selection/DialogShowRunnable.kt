/*
 * Wraps dialog.show() in a Runnable so the showing can be posted and run later.
 */
package app.farm.selection

import android.app.Dialog

/**
 * Shows the dialog MainFragment built when it runs; a null dialog (no activity then) shows nothing.
 */
class DialogShowRunnable(private val dialog: Dialog?) : Runnable {

    override fun run() {
        dialog?.show()
    }
}
