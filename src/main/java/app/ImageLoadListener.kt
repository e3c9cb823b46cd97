/*
 * Ties an ImageView's visibility to the outcome of the Glide request it is attached to. It holds
 * no state except the view, so one listener serves one view.
 */
package app

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Shows the image view once its picture has loaded and hides it when the picture cannot be loaded.
 * Glide still puts the picture into the view itself.
 */
class ImageLoadListener(private val imageView: ImageView) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // GONE also frees the view's space in the layout, so the neighbouring views close up over
        // a failed picture.
        imageView.visibility = View.GONE
        // Returning false tells Glide the failure is not handled here, so Glide still runs its own
        // failure handling, such as any error drawable on the request.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        imageView.visibility = View.VISIBLE
        // As with failure, false lets Glide go on and set the drawable itself.
        return false
    }
}
