/*
 * Adapts an Android Context to ConnectionChecker by handing the online check to the Context
 * extension function.
 */
package app.context

import android.content.Context
import app.common.state.ConnectionChecker
import app.dialog.util.isOnline

class AppContextChecker(private val context: Context) : ConnectionChecker {

    override fun isOnline(): Boolean {
        return context.isOnline()
    }
}
