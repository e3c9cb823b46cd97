/*
 * Turns each unconsumed email-body event into a mail chooser, with the body rendered from HTML.
 */
package app.productlist.ui

import android.content.Intent
import android.net.Uri
import android.text.Html
import androidx.lifecycle.Observer
import app.ui.base.ConsumableEvent
import dk.ixnefen.kemitjekapp.R

class SendEmailObserver<T>(private val fragment: ProductListFragment<*>) : Observer<T> {

    override fun onChanged(t: T?) {
        @Suppress("UNCHECKED_CAST")
        val event = t as ConsumableEvent<String>
        val body = event.getContentIfNotHandled() ?: return

        val title = fragment.getString(R.string.email_title)
        fragment.activity?.let { activityInstance ->
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // The mailto: data limits ACTION_SENDTO to email apps.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body))
            }
            activityInstance.startActivity(Intent.createChooser(intent, "Send mail..."))
        }
    }
}
