/*
 * Holds one paid product's details and turns the amount field into a number for stock changes.
 * Setting includeQuantity makes the typed amount count as an addition to the stored quantity
 * rather than a replacement.
 */
package productdetails.holder

import android.view.View
import app.databinding.ProductEditBaseBinding
import app.dialog.util.formatNumber
import app.dialog.util.roundToDecimals
import app.productdetails.ui.StockEventListener
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.details.PaidProductDetails

/**
 * ViewHolder for paid products.
 */
class PaidProductViewHolder(
    binding: ProductEditBaseBinding,
) : ProductDetailsViewHolder(binding) {
    /**
     * Must be assigned before readAmount or showEditAmount is called, or lateinit access throws.
     */
    lateinit var paidProductDetails: PaidProductDetails
    var includeQuantity = false
    var lastAmount = 0.0

    var editMode = false
    lateinit var onStockEditListener: StockEventListener

    fun readAmount(): Double {
        var value = if (binding.amountEdt.text.toString().trim().isNotEmpty())
            binding.amountEdt.text.toString().toDouble() else 0.0
        if (includeQuantity)
            value += paidProductDetails.quantity
        return value
    }

    /**
     * INVISIBLE keeps the buttons' layout space, so the surrounding views do not shift.
     */
    fun hideButtons() {
        binding.addBtn.visibility = View.INVISIBLE
        binding.removeBtn.visibility = View.INVISIBLE
    }

    /**
     * Fills the field with the current quantity rounded to one decimal.
     */
    fun showEditAmount() {
        binding.editAmountCaption.text = context.getString(R.string.edit_amount)
        binding.amountEdt.setText(
            formatNumber(
                roundToDecimals(paidProductDetails.quantity, 1)
            )
        )
    }
}
