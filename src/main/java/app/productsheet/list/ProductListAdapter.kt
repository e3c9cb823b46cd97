/*
 * Shows a mixed list of group headers, selectable products and paid products in a RecyclerView.
 * Assigning items diffs the old list against the new one and notifies the adapter. Each row type
 * gets its own view type, holder and binding code. The stable ids from getItemId are the keys that
 * the selection helpers look up. selectionTracker and selectionEnabled are read at bind time to
 * mark selected rows and to configure the click listener.
 */
package app.productsheet.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductCardBaseBinding
import app.databinding.StringItemBaseBinding
import app.imagecapture.ProductColors
import app.products.list.holder.BoundProductItemViewHolder
import app.products.list.holder.ItemClickListener
import app.products.list.holder.PaidItemClickListener
import app.products.list.holder.ProductItemViewHolder
import app.dialog.util.autoNotify
import app.dialog.util.formatNumber
import app.dialog.util.roundToDecimals
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.list.UiProductItem
import kotlin.properties.Delegates
import androidx.recyclerview.selection.SelectionTracker

/**
 * An adapter for displaying a list of products, split by group headers, in a [RecyclerView].
 */
class ProductListAdapter(
    private val onItemClick: (UiProductItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The displayed rows: group headers, products and paid products.
     * Changes are diffed and notified to the adapter.
     */
    var items: List<UiProductItem> by Delegates.observable(emptyList()) { _, old, new ->
        autoNotify(old, new) { o, n ->
            when {
                // Product rows count as the same item when their productHashCode matches, so their
                // content can change without the row being treated as new.
                o is UiProductItem.Item && n is UiProductItem.Item ->
                    o.product.productHashCode == n.product.productHashCode

                // Any other pairing, including two paid items, is never treated as the same, so
                // such rows are removed and inserted rather than updated.
                o is UiProductItem.Header && n is UiProductItem.Header ->
                    o.id == n.id

                else -> false
            }
        }
    }

    /**
     * This stays null until a tracker is attached. Until then, binding leaves each row's activated
     * state as it was.
     */
    var selectionTracker: SelectionTracker<Long>? = null
    /**
     * This is read only in onBindViewHolder, so a change reaches rows only when they are next
     * bound.
     */
    var selectionEnabled = false

    init {
        // Stable ids are needed for the selection keys and for findViewHolderForItemId in the key
        // provider. Ids must therefore be unique across all rows.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = items[position].id

    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is UiProductItem.Header -> VIEW_TYPE_HEADER
            is UiProductItem.Item -> VIEW_TYPE_PRODUCT
            is UiProductItem.PaidItem -> VIEW_TYPE_PAID_PRODUCT
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BoundProductItemViewHolder -> {
                // The cast holds only as long as getItemViewType maps Item rows to the holder that
                // onCreateViewHolder builds for VIEW_TYPE_PRODUCT.
                val uiItem = items[position] as UiProductItem.Item
                holder.binding.selectableLayout.setOnClickListener(
                    ItemClickListener(holder, selectionEnabled, uiItem)
                )
                val product = uiItem.product
                holder.binding.state.setBackgroundResource(ProductColors.colorBackground(product.colorId))
                holder.binding.productName.text = product.productName ?: ""
                holder.binding.status.setText(ProductColors.colorName(product.colorId))
                holder.binding.regName.text = product.registrarName ?: ""
                // A package size of exactly 0.0 hides the amount. Otherwise, a size of 2.5 with
                // unit "L" shows "2.5 L", and a missing unit leaves a trailing space.
                if (product.packageSize == 0.0) {
                    holder.binding.productAmount.visibility = View.GONE
                } else {
                    val packageSize = product.packageSize.toString()
                    val unit = product.unit ?: ""
                    holder.binding.productAmount.setText("$packageSize $unit")
                    holder.binding.productAmount.visibility = View.VISIBLE
                }
                // This runs on every bind because recycled views keep their old activated flag.
                selectionTracker?.let {
                    holder.binding.selectableLayout.isActivated = it.isSelected(getItemId(position))
                }
            }

            is ProductItemViewHolder -> {
                val uiItem = items[position] as UiProductItem.PaidItem
                holder.binding.selectableLayout.setOnClickListener(
                    PaidItemClickListener(holder, uiItem)
                )
                val product = uiItem.product
                holder.binding.state.setBackgroundResource(ProductColors.colorBackground(product.colorId))
                holder.binding.productName.text = product.productName ?: ""
                holder.binding.status.setText(ProductColors.colorName(product.colorId))
                holder.binding.regName.text = when {
                    // The "MULTIPLE" marker is replaced by a localized text. Any other name is
                    // shown as it is.
                    product.registrarName == "MULTIPLE" ->
                        holder.context.getString(R.string.multiple_registrars)

                    else -> product.registrarName ?: ""
                }
                // The quantity goes through roundToDecimals with 1 and then formatNumber. Unlike
                // normal products, the amount is shown even when it is zero.
                val packageSize = formatNumber(roundToDecimals(product.quantity, 1))
                val unit = product.unit ?: ""
                holder.binding.productAmount.text = "$packageSize $unit"
                holder.binding.productAmount.visibility = View.VISIBLE
            }

            is ProductListAdapter.HeaderViewHolder -> {
                val uiItem = items[position] as UiProductItem.Header
                holder.binding.setText(uiItem.groupName)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                // attachToRoot is false because RecyclerView attaches the view itself.
                val binding = StringItemBaseBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            VIEW_TYPE_PRODUCT -> {
                val binding = ProductCardBaseBinding.inflate(inflater, parent, false)
                BoundProductItemViewHolder(binding, onItemClick)
            }

            VIEW_TYPE_PAID_PRODUCT -> {
                val binding = ProductCardBaseBinding.inflate(inflater, parent, false)
                // Both product kinds inflate the same card layout. Only the holder type, and so
                // the bind branch, differs.
                ProductItemViewHolder(binding, onItemClick)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun getItemCount(): Int = items.size

    /** ViewHolder for group headers. */
    class HeaderViewHolder(
        val binding: StringItemBaseBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * These values must stay distinct, because they are how getItemViewType and
         * onCreateViewHolder agree on a row's kind.
         */
        private const val VIEW_TYPE_HEADER = -1
        private const val VIEW_TYPE_PRODUCT = -2
        private const val VIEW_TYPE_PAID_PRODUCT = -3
    }
}
