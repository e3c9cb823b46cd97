package productdetails.holder

import android.view.View
import kotlin.math.roundToInt

// direction 0 adds one package size to the amount, 1 subtracts one (never below zero)
internal class AmountStepListener(private val direction: Int, val target: PaidProductViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {

        if (direction == 0) {
            val incrementAmount = target.paidProductDetails.packageSize
            // Re-read on every click so typed edits count, blank or non-numeric text as 0; a field
            // still showing the rounded amount keeps the exact one, so rounding does not add up.
            val shownAmount = target.binding.amountEdt.text.toString().toDoubleOrNull() ?: 0.0
            if (shownAmount != target.lastAmount.roundToInt().toDouble()) target.lastAmount = shownAmount
            target.lastAmount += incrementAmount
            // The field shows a rounded value while lastAmount keeps the exact one. For example,
            // 2.5 plus 1 gives 3.5, displayed as 4.
            target.binding.amountEdt.setText(target.lastAmount.roundToInt().toString())

        } else if (direction == 1) {
            val decrementAmount = target.paidProductDetails.packageSize
            val shownAmount = target.binding.amountEdt.text.toString().toDoubleOrNull() ?: 0.0
            if (shownAmount != target.lastAmount.roundToInt().toDouble()) target.lastAmount = shownAmount
            target.lastAmount -= decrementAmount
            // Clamped before display, so the field never shows a negative amount.
            if (target.lastAmount < 0) {
                target.lastAmount = 0.0
            }
            target.binding.amountEdt.setText(target.lastAmount.roundToInt().toString())
        } else {
            throw NullPointerException()
        }
    }
}
