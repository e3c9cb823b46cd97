/*
 * Base RecyclerView holder that exposes the shared binding and context, and writes a product's
 * approval status into productDetails. A numeric registration status picks a string resource.
 * Dates are formatted first and then used both as the string's format arguments and as the list
 * passed to setTextWithFormatArgs.
 */
package productdetails.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductEditBaseBinding
import app.dialog.util.formatDate
import app.extensions.setTextWithFormatArgs
import dk.ixnefen.kemitjekapp.R
import java.util.Date

abstract class ProductDetailsViewHolder(
    val binding: ProductEditBaseBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Taken from the root view once, and also used by subclasses for their string lookups.
     */
    val context: Context = binding.root.context

    /**
     * Only the dates relevant to the status code are read. Status 3 uses until and from, status 6
     * uses until and ban, status 5 uses from, and statuses 1 and 4 use until alone.
     */
    fun bindApprovalStatus(
        registrationStatus: Int?,
        registrationDateUntil: Date?,
        registrationDateFrom: Date?,
        registrationDateUntilBan: Date?,
    ) {
        // A null or unlisted code changes nothing, so a recycled holder keeps the text it showed
        // before.
        when (registrationStatus) {
            1 -> {
                val formattedDate = formatDate(registrationDateUntil)
                binding.productDetails.setTextWithFormatArgs(
                    context.getString(R.string.details_legal_date, formattedDate),
                    listOf(formattedDate)
                )
            }
            0 -> {
                binding.productDetails.text =
                    context.getString(R.string.details_no_approvement_needed)
            }
            2 -> {
                binding.productDetails.text =
                    context.getString(R.string.details_under_review)
            }
            // The exemption's start and end dates fill the string's two placeholders.
            3 -> {
                val formattedDate = formatDate(registrationDateUntil)
                val formattedFromDate = formatDate(registrationDateFrom)
                binding.productDetails.setTextWithFormatArgs(
                    context.getString(R.string.details_exemption, formattedFromDate, formattedDate),
                    listOf(formattedFromDate, formattedDate)
                )
            }
            // Order matters: the until date fills the first placeholder and the ban date the
            // second.
            6 -> {
                val formattedDate = formatDate(registrationDateUntil)
                val formattedBanDate = formatDate(registrationDateUntilBan)
                binding.productDetails.setTextWithFormatArgs(
                    context.getString(R.string.details_exp_soon, formattedDate, formattedBanDate),
                    listOf(formattedDate, formattedBanDate)
                )
            }
            4 -> {
                val formattedDate = formatDate(registrationDateUntil)
                binding.productDetails.setTextWithFormatArgs(
                    context.getString(R.string.details_cancelled, formattedDate),
                    listOf(formattedDate)
                )
            }
            5 -> {
                // This is the only branch that checks for a null date, and it falls back to a
                // string without a date.
                if (registrationDateFrom == null) {
                    binding.productDetails.text =
                        context.getString(R.string.details_illegal_no_date)
                } else {
                    val formattedDate = formatDate(registrationDateFrom)
                    binding.productDetails.setTextWithFormatArgs(
                        context.getString(R.string.details_illegal, formattedDate),
                        listOf(formattedDate)
                    )
                }
            }
            7 -> {
                binding.productDetails.text =
                    context.getString(R.string.details_unknown)
            }
            else -> Unit
        }
    }
}
