/*
 * Base for activities that other code can ask to change their shown title.
 */
package dk.ixnefen.base.presentation

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    abstract fun updateTitle(title: String)
}
