/*
 * Shows ProductDetails in a RecyclerView, binding each one through data binding to the
 * item_found_product layout. Assigning items goes through an observable delegate that passes the
 * old and new lists to autoNotify, so callers never notify the adapter themselves. A click on a
 * card reports the product at the holder's current position, or null when that position is out of
 * range.
 */
package app.scanner.sheet.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductDetailsBaseBinding
import app.dialog.util.autoNotify
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProductAdapter(
    private val onItemClick: (ProductDetails?) -> Unit
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    var items: List<ProductDetails> by ItemsObservable(emptyList(), this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ProductDetailsBaseBinding>(
            layoutInflater, R.layout.item_found_product, parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.binding.setProductDetails(getProductAt(position))
    }

    override fun getItemCount() = items.size

    fun getProductAt(position: Int): ProductDetails? {
        // The range check returns null instead of throwing. For example, with 3 items, position 3
        // gives null, and so does -1, which adapterPosition returns for a holder that is no longer
        // bound.
        return if (position in 0 until itemCount) items[position] else null
    }

    // Notifies the adapter about the differences whenever the items change
    private class ItemsObservable(
        initialValue: List<ProductDetails>,
        private val adapter: ProductAdapter
    ) : ObservableProperty<List<ProductDetails>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ProductDetails>,
            newValue: List<ProductDetails>
        ) {
            // Items count as the same when == holds, so ProductDetails.equals decides what
            // autoNotify treats as unchanged.
            adapter.autoNotify(oldValue, newValue) { a, b -> a == b }
        }
    }

    inner class ProductViewHolder(
        val binding: ProductDetailsBaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.card.setOnClickListener {
                // adapterPosition is read at click time, so a holder whose item has moved since
                // binding still reports its current item.
                onItemClick.invoke(getProductAt(adapterPosition))
            }
        }
    }
}
