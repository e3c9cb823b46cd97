/*
 * Turns paid stock details or scan history into report text; CoreModules binds
 * ContextEmailBodyBuilder to it.
 */
package app.data.reports

import dk.ixnefen.persistence.models.UsersScan
import dk.ixnefen.scanner.presentation.model.details.PaidProductDetails

/**
 * Both builders suspend and return the finished report as a String.
 */
interface ReportBuilder {
    suspend fun buildPaidReport(list: List<PaidProductDetails>): String

    suspend fun buildScanReport(list: List<UsersScan>): String
}
