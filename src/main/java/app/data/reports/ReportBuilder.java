package app.data.reports;

import dk.ixnefen.persistence.models.UsersScan;
import dk.ixnefen.scanner.presentation.model.details.PaidProductDetails;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Both builders suspend and deliver the finished report as a String through the Continuation.
 */
public interface ReportBuilder {
    Object buildPaidReport(List<PaidProductDetails> list, Continuation<? super String> continuation);

    Object buildScanReport(List<UsersScan> list, Continuation<? super String> continuation);
}
