/*
 * Mirrors the observed image list into the fragment. An empty list hides the image list and the
 * send button and clears the adapter. Any other list is copied into a new list for the adapter,
 * and both views are shown.
 */
package app.product.send

import android.view.View
import androidx.lifecycle.Observer
import dk.ixnefen.scanner.presentation.products.send.SendProductFragment

/**
 * Observes and reacts on images files changes
 * @param fragment - reference to fragment to update UI
 */
class ImagesObserver(private val fragment: SendProductFragment) : Observer<List<String>> {
    override fun onChanged(images: List<String>) {
        if (images.isEmpty()) {
            fragment.binding.imagesList.visibility = View.GONE
            fragment.binding.sendBtn.visibility = View.GONE
            fragment.adapter.items = listOf()
        } else {
            fragment.adapter.items = images
                .toMutableList()
            fragment.binding.imagesList.visibility = View.VISIBLE
            fragment.binding.sendBtn.visibility = View.VISIBLE
        }

    }
}
