/*
 * Shows a list of product detail cards in a RecyclerView, using one card layout for both free and
 * paid product items. Assigning a new list to items fires the observable delegate, which hands the
 * old and new lists to autoNotify with an id-equality check. getItemViewType picks the card kind
 * from the item's sealed subtype, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the item back to that subtype to fill the card. Paid cards also get
 * stock-editing controls wired to the holder and the stock listener, while the detail link of both
 * kinds reports a product id through onDetailClick.
 */
package app.productdetails.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductEditBaseBinding
import app.dialog.util.autoNotify
import app.extensions.setContainerColor
import app.extensions.setStatusTextColor
import app.productdetails.ui.StockEventListener
import productdetails.holder.PaidProductViewHolder
import productdetails.holder.ProductViewHolder
import productdetails.holder.StockButtonListener
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import productdetails.holder.AmountStepListener

/**
 * canEditStock is fixed for the adapter's lifetime and is copied into every paid holder's editMode
 * on bind, so changing it means building a new adapter.
 */
class ProductDetailsAdapter(
    private val onStockEditListener: StockEventListener,
    private val canEditStock: Boolean,
    private val onDetailClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids must be switched on before any observer is registered, which is why this runs
        // in init rather than later. With them on, every item id in the list must be unique, since
        // getItemId returns it.
        setHasStableIds(true)
    }

    /**
     * Counts two items as the same entry when their ids match, regardless of content, so an item
     * whose fields change but whose id stays is treated as the same row.
     */
    object ItemIdComparator : (ProductDetailsItem, ProductDetailsItem) -> Boolean {
        override fun invoke(oldItem: ProductDetailsItem, newItem: ProductDetailsItem) =
            oldItem.id == newItem.id
    }

    /**
     * Starts empty, so getItemCount is 0 and nothing binds until a list is assigned.
     */
    var items: List<ProductDetailsItem> by ItemsProperty(emptyList(), this)

    class ItemsProperty(
        initialItems: List<ProductDetailsItem>,
        private val adapter: ProductDetailsAdapter
    ) : ObservableProperty<List<ProductDetailsItem>>(initialItems) {

        // ObservableProperty calls this after every assignment to items, even when the same list
        // is assigned again, so the notify step always runs with both lists.
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ProductDetailsItem>,
            newValue: List<ProductDetailsItem>
        ) {
            adapter.autoNotify(oldValue, newValue) { a, b -> ItemIdComparator(a as ProductDetailsItem, b as ProductDetailsItem) }
        }
    }

    /**
     * Converts the item's id to a Long for RecyclerView. Two items with equal ids would break the
     * stable-id contract turned on in init.
     */
    override fun getItemId(position: Int) = items[position].id.toLong()

    override fun getItemViewType(position: Int): Int {
        // The when needs no else branch because each item is one of the two subtypes handled here,
        // so each position maps to exactly one of the two view-type constants.
        return when (items[position]) {
            is ProductDetailsItem.FreeProductDetailsItem -> VIEW_TYPE_FREE_PRODUCT
            is ProductDetailsItem.PaidProductDetailsItem -> VIEW_TYPE_PAID_PRODUCT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both branches inflate the same binding and differ only in the holder class. Any viewType
        // outside the two constants throws.
        return when (viewType) {
            VIEW_TYPE_FREE_PRODUCT -> {
                val binding = ProductEditBaseBinding.inflate(inflater, parent, false)
                ProductViewHolder(binding)
            }
            VIEW_TYPE_PAID_PRODUCT -> {
                val binding = ProductEditBaseBinding.inflate(inflater, parent, false)
                PaidProductViewHolder(binding)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The casts below rely on getItemViewType and onCreateViewHolder pairing each holder class
        // with its item subtype, so a PaidProductViewHolder only ever sees paid items.
        when (holder) {
            is PaidProductViewHolder -> {
                item as ProductDetailsItem.PaidProductDetailsItem
                holder.paidProductDetails = item.paidProductDetails
                holder.onStockEditListener = onStockEditListener
                holder.editMode = canEditStock

                val details = item.paidProductDetails

                holder.binding.apply {
                    productStatus.setStatusTextColor(details.colorId)
                    container.setContainerColor(details.colorId)

                    // Colour id 7 gets the primary text colour and the dark link icon
                    if (details.colorId != 7) {
                        val whiteColor = holder.context.getColor(R.color.white)
                        productName.setTextColor(whiteColor)
                        registrarName.setTextColor(whiteColor)
                        regNumber.setTextColor(whiteColor)
                        productGroup.setTextColor(whiteColor)
                        productStatus.setTextColor(whiteColor)
                        productDetails.setTextColor(whiteColor)
                        totalAmount.setTextColor(whiteColor)
                        editAmountCaption.setTextColor(whiteColor)
                        packageSize.setTextColor(whiteColor)
                        showDetails.setTextColor(whiteColor)
                        showDetails.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_link,
                            0,
                            0,
                            0
                        )
                    } else {
                        val blackColor = holder.context.getColor(R.color.textColorPrimary)
                        productName.setTextColor(blackColor)
                        registrarName.setTextColor(blackColor)
                        regNumber.setTextColor(blackColor)
                        productGroup.setTextColor(blackColor)
                        productStatus.setTextColor(blackColor)
                        productDetails.setTextColor(blackColor)
                        totalAmount.setTextColor(blackColor)
                        editAmountCaption.setTextColor(blackColor)
                        packageSize.setTextColor(blackColor)
                        showDetails.setTextColor(blackColor)
                        showDetails.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_link_black,
                            0,
                            0,
                            0
                        )
                    }

                    // A null quantity hides the stock line. Otherwise it is rounded to a whole
                    // number, so 12.6 with unit "L" shows as "13 L" inside the in_stock string,
                    // and a null unit leaves only the number and a trailing space.
                    details.quantity.let { quantity ->
                        val unitString = details.unit.orEmpty()
                        if (quantity == null) {
                            totalAmount.isVisible = false
                        } else {
                            totalAmount.text = totalAmount.context.getString(
                                R.string.in_stock,
                                "${quantity.roundToInt()} $unitString"
                            )
                            totalAmount.isVisible = true
                        }
                    }

                    holder.bindApprovalStatus(details.colorId, details.regUntilDate, details.regFromDate, details.regUntilBanDate)

                    productName.text = details.productName

                    details.registrarName.let {
                        // The registrar value "MULTIPLE" is swapped for a localised string, and a
                        // null name shows as empty text.
                        registrarName.text = if (it == "MULTIPLE") {
                            holder.context.getString(R.string.multiple_registrars)
                        } else {
                            it ?: ""
                        }
                    }

                    productGroup.text = details.productGroup

                    // A package size of exactly 0.0 hides the package line. Any other size is
                    // shown as is, for example 2.5 with unit "kg" gives "2.5 kg".
                    if (details.packageSize == 0.0) {
                        packageSize.isVisible = false
                    } else {
                        packageSize.text = "${details.packageSize} ${details.unit}"
                        packageSize.isVisible = true
                    }

                    // The click listener is set even when the link is hidden. It reports
                    // pesticideDbProductId, so a hidden link corresponds to an id of 0.
                    showDetails.isVisible = details.pesticideDbProductId != 0
                    showDetails.setOnClickListener(ItemClickListener(item))

                    if (details.offRegNo.isEmpty()) {
                        regNumber.isVisible = false
                    } else {
                        regNumber.text = holder.context.getString(R.string.reg_number_placeholder, details.offRegNo)
                        regNumber.isVisible = true
                    }

                    editAmountUnit.text = details.unit

                    // Colour id 5 cannot be added to stock
                    if (details.colorId != 5) {
                        editAmountContainer.isVisible = true
                        editAmountCaption.isVisible = true
                        saveBtn.isVisible = true
                        cantAddStockDescription.isVisible = false

                        // includeQuantity is assigned on every path because recycled holders keep
                        // the value from their previous item.
                        if (holder.editMode) {
                            holder.includeQuantity = details.packageSize != 0.0

                            // The step buttons only appear in edit mode when a non-zero package
                            // size exists. The add button gets listener argument 0 and the remove
                            // button gets 1, both acting on this holder.
                            if (holder.includeQuantity) {
                                addBtn.isVisible = true
                                removeBtn.isVisible = true
                                addBtn.setOnClickListener(
                                    AmountStepListener(
                                        0,
                                        holder
                                    )
                                )
                                removeBtn.setOnClickListener(
                                    AmountStepListener(
                                        1,
                                        holder
                                    )
                                )
                                editAmountCaption.text = holder.context.getString(R.string.add_to_stock)
                                // lastAmount keeps the exact package size, while the text field
                                // shows it rounded with ties going up, so 2.5 becomes "3" and 2.4
                                // becomes "2".
                                holder.lastAmount = details.packageSize
                                amountEdt.setText(
                                    details.packageSize.roundToInt().toString()
                                )
                            } else {
                                holder.hideButtons()
                                holder.showEditAmount()
                            }
                        } else {
                            holder.includeQuantity = false
                            holder.hideButtons()
                            holder.showEditAmount()
                        }

                        saveBtn.isVisible = true
                        // Saving is handled by StockButtonListener, which is given the holder, and
                        // through it the stock listener and values set above.
                        saveBtn.setOnClickListener(StockButtonListener(holder))
                    } else {
                        editAmountContainer.isVisible = false
                        editAmountCaption.isVisible = false
                        saveBtn.isVisible = false
                        cantAddStockDescription.isVisible = true
                    }
                }
            }
            is ProductViewHolder -> {
                item as ProductDetailsItem.FreeProductDetailsItem
                val details = item.productDetails

                holder.binding.apply {
                    productStatus.setStatusTextColor(details.colorId)
                    container.setContainerColor(details.colorId)
                    // Set product amount
                    totalAmount.apply {
                        // The free item's package size can be null, and null or 0.0 both hide the
                        // stock line. Unlike the paid card, the value is shown unrounded.
                        if (details.packageSize == null || details.packageSize == 0.0) {
                            isVisible = false
                        } else {
                            text = context.getString(
                                R.string.in_stock,
                                "${details.packageSize} ${details.unit.orEmpty()}"
                            )
                            isVisible = true
                        }
                    }

                    holder.bindApprovalStatus(details.colorId, details.regUntilDate, details.regFromDate, details.regUntilBanDate)

                    productName.text = details.productName

                    registrarName.text = details.registrarName

                    productGroup.text = details.productGroup

                    // A productId of 0 hides the link, and the listener set below would report
                    // that same productId.
                    showDetails.isVisible = details.productId != 0

                    // The registration number is always shown on free cards, even when offRegNo is
                    // empty, since this branch has no hiding step.
                    regNumber.text =
                        holder.context.getString(R.string.reg_number_placeholder, details.offRegNo)

                    showDetails.setOnClickListener(ItemClickListener(item))
                }
            }
        }
    }

    /**
     * Indexes the current list directly, so a position outside it throws just like the list's own
     * get.
     */
    fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    /**
     * Captures the item bound at that moment, so a click reports that item's id even if items has
     * since been replaced. Being inner, it reaches the adapter's onDetailClick.
     */
    inner class ItemClickListener(
        private val productDetailsItem: ProductDetailsItem
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (productDetailsItem) {
                is ProductDetailsItem.FreeProductDetailsItem -> {
                    onDetailClick(productDetailsItem.productDetails.productId)
                }
                is ProductDetailsItem.PaidProductDetailsItem -> {
                    onDetailClick(productDetailsItem.paidProductDetails.pesticideDbProductId)
                }
            }
        }
    }

    private companion object {
        /**
         * These values only need to differ from each other and match the branches in
         * onCreateViewHolder.
         */
        const val VIEW_TYPE_FREE_PRODUCT = -2
        const val VIEW_TYPE_PAID_PRODUCT = -1
    }
}
