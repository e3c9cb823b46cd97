/*
 * Holds a product card's binding and item click callback so a RecyclerView adapter can fill and
 * reuse the row.
 */
package app.products.list.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductCardBaseBinding
import dk.ixnefen.scanner.presentation.model.list.UiProductItem

class ProductItemViewHolder(
    val binding: ProductCardBaseBinding,
    @JvmField
    val onItemClick: (UiProductItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Taken once from the root view when the holder is built.
     */
    val context: Context = binding.root.context
}
