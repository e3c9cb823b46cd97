/*
 * Turns a list of scans or paid products into one report string, using <br/> tags as line breaks
 * and localized string resources for the labels. Both report methods write each entry the same
 * way: a name line, then the status line from approvalStatusText. approvalStatusText picks a
 * message by colorId and fills it with formatted dates. The paid report adds a stock line after
 * each entry.
 */
package app.scan.email

import android.content.Context
import app.data.reports.ReportBuilder
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.persistence.models.UsersScan
import dk.ixnefen.scanner.presentation.model.details.PaidProductDetails
import java.util.Date
import kotlin.math.roundToInt

/** The date as the app shows dates, through its formatDate; empty for none. */
private fun Date?.formatDate(): String = app.dialog.util.formatDate(this)

/**
 * Needs the Context only for string resource lookups.
 */
class ContextEmailBodyBuilder(val context: Context) : ReportBuilder{

    override suspend fun buildScanReport(list: List<UsersScan>): String{
        // The resource string is the report's heading, so an empty list returns just this heading.
        val builder = StringBuilder(context.getString(R.string.scan_history))

        list.forEach {
            // Two breaks per entry leave a blank line before each entry.
            builder.append("<br/>")
            builder.append("<br/>")


            builder.append(it.scanDate.formatDate()+":")
            builder.append("<br/>")
            // A null productName or registrarName is written as "-", while offRegNo is passed as
            // it is.
            builder.append(String.format(context.getString(R.string.scan_history_placeholder),
                    it.productName ?: "-",
                    it.offRegNo,
                    it.registrarName ?: "-"))

            builder.append("<br/>")
            builder.append(approvalStatusText(it.colorId, it.regUntilDate, it.regFromDate, it.regUntilBanDate))

        }
        return builder.toString()

    }

    override suspend fun buildPaidReport(list: List<PaidProductDetails>): String{

        val builder = StringBuilder(context.getString(R.string.product_list))

        list.forEach {
            builder.append("<br/>")
            builder.append("<br/>")

            builder.append(String.format(context.getString(R.string.scan_history_placeholder),
                    it.productName ?: "-",
                    it.offRegNo,
                    it.registrarName ?: "-"))

            builder.append("<br/>")
            builder.append(approvalStatusText(it.colorId, it.regUntilDate, it.regFromDate, it.regUntilBanDate))


            builder.append("<br/>")
            // roundToInt rounds to the nearest whole number with ties going up, so a quantity of
            // 2.5 with unit "kg" prints "3 kg" and 2.4 prints "2 kg". It throws on NaN.
            builder.append(context.getString(R.string.in_stock, "${it.quantity.roundToInt()} ${it.unit ?: ""}"))
        }
        return builder.toString()
    }

    fun approvalStatusText(colorId: Int?, regUntilDate: Date?, regFromDate: Date?, regUntilBanDate: Date?): String{
        // A null or unlisted colorId yields an empty string, so that entry ends with a bare break.
        return when(colorId){
            0 -> context.getString(R.string.details_no_approvement_needed)
            1 -> context.getString(R.string.details_legal_date, regUntilDate.formatDate())
            2 -> context.getString(R.string.details_under_review)
            4 -> context.getString(R.string.details_cancelled, regUntilDate.formatDate())
            // Only colorId 5 checks a date for null and chooses a separate message when
            // regFromDate is missing. The other branches pass the formatted dates straight
            // through.
            5 -> regFromDate?.run {
                context.getString(R.string.details_illegal, regFromDate.formatDate())} ?: context.getString(R.string.details_illegal_no_date)
            3 -> context.getString(R.string.details_exemption, regFromDate.formatDate(), regUntilDate.formatDate())
            6 -> context.getString(R.string.details_exp_soon, regUntilDate.formatDate(), regUntilBanDate.formatDate())
            7 -> context.getString(R.string.details_unknown)
            else -> ""
        }
    }
    }
