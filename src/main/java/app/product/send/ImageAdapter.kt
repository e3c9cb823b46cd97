/*
 * Shows a list of image paths in a RecyclerView, loading each one with Glide and reporting delete
 * clicks with that row's path. Assigning items hands the old and new lists to autoNotify. Each
 * holder keeps the path it was last bound to, so its delete button, wired once when the holder is
 * created, passes the current path to onItemDeleteClick.
 */
package app.product.send

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ImageLoadListener
import app.databinding.ImageItemBaseBinding
import app.dialog.util.autoNotify
import com.bumptech.glide.Glide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Adapter that displays a list of feedback images.
 *
 * @param onItemDeleteClick - event on image delete
 */
class ImageAdapter(
        private val onItemDeleteClick: (String) -> Unit
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    /**
     * Only assigning a new list runs the delegate and its notification; changing the contents of
     * the list object already stored calls no setter and so triggers nothing.
     */
    var items: List<String> by ItemsProperty(listOf())

    /**
     * Items are compared with plain string equality, so two rows with the same path count as the
     * same item.
     */
    private class StringEqualityCheck : (String, String) -> Boolean {
        override fun invoke(o: String, n: String): Boolean = o == n

        companion object {
            val instance = StringEqualityCheck()
        }
    }

    private inner class ItemsProperty(initialValue: List<String>) : ObservableProperty<List<String>>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: List<String>, newValue: List<String>) {
            // Runs after the new value is stored, so anything autoNotify reads back from items
            // already sees the new list.
            this@ImageAdapter.autoNotify(oldValue, newValue) { o, n -> StringEqualityCheck.instance(o as String, n as String) }
        }
    }

    fun getItem(position: Int): String = items[position]

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Stored on the holder so that the click listener set in init reports the path of the row
        // now bound, not the one the holder was first created for.
        holder.imagePath = getItem(position)
        val imageView = holder.binding.imageView
        val path = getItem(position)
        // Empty paths hide the image instead of loading it
        if (path.isNotEmpty()) {
            Glide.with(imageView.context)
                .load(path)
                .centerCrop()
                .listener(ImageLoadListener(imageView))
                .into(imageView)
        } else {
            imageView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageItemBaseBinding.inflate(inflater, parent, false)
        return ImageViewHolder(binding)
    }


    inner class ImageViewHolder(val binding: ImageItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        var imagePath: String = ""

        init {
            // Reads imagePath when the click happens rather than when the listener is made, so
            // recycled holders delete the right item.
            binding.deleteBtn.setOnClickListener { onItemDeleteClick.invoke(imagePath) }
        }
    }
}
