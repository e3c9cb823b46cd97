package app.context

import android.content.Context
import app.common.state.ChangeTracker
import app.dialog.util.isOnline

class AppContextChecker(private val context: Context) : ChangeTracker {

    override fun hasChanges(): Boolean {
        // Changes are reported exactly when the context reports being online.
        return context.isOnline()
    }
}
