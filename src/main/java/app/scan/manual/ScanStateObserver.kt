/*
 * Turns each scan state into the host fragment's barcode busy flag. For the two not-found states,
 * it also empties one result list and shows a not-found error that offers a new-product action.
 */
package app.scan.manual

import androidx.lifecycle.Observer
import app.dialog.util.showAnimated
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.state.ScanState

class ScanStateObserver(
    private val host: ManualSearchFragment
) : Observer<ScanState> {

    override fun onChanged(scanState: ScanState) {
        // Every state other than SEARCHING and FOUND clears the busy flag, including both
        // error states.
        var barcodeBusy = false
        when (scanState) {
            ScanState.SCANNING,
            ScanState.SEARCHING_MANUAL -> barcodeBusy = false
            ScanState.SEARCHING,
            ScanState.FOUND -> barcodeBusy = true
            ScanState.NOT_FOUND -> {
                host.barcodeSearchAdapter.items = emptyList()
                // NewProductAction gets 0 here and 1 in the NOT_FOUND_REG_NO branch; that first
                // argument is the only difference between the two calls.
                host.errorViewController.showError(R.string.product_not_found, NewProductAction(0, host))
            }
            ScanState.NOT_FOUND_REG_NO -> {
                host.manualSearchAdapter.items = emptyList()
                // Unlike NOT_FOUND, this branch empties the manual adapter, reports through
                // barcodeErrorController instead of errorViewController, and shows the manual
                // sheet's description again.
                host.barcodeErrorController.showError(R.string.product_not_found, NewProductAction(1, host))

                host.binding.manualSearchBottomSheet.description.showAnimated()
            }
        }
        // Assigned once after the when, so each branch only decides the value and no state can
        // skip the write.
        host.isBarcodeBusy = barcodeBusy
    }
}
