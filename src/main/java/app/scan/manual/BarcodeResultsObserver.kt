/*
 * Pushes each new batch of barcode lookup results into the host's barcode adapter and expands the
 * barcode bottom sheet to show them.
 */
package app.scan.manual

import androidx.lifecycle.Observer
import app.ui.base.ConsumableEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dk.ixnefen.scanner.presentation.model.details.ProductDetails

class BarcodeResultsObserver(private val host: ManualSearchFragment) : Observer<ConsumableEvent<List<ProductDetails>>> {

    override fun onChanged(event: ConsumableEvent<List<ProductDetails>>) {
        // When getContentIfNotHandled returns null, neither the adapter nor the sheet is touched.
        event.getContentIfNotHandled()?.let { results ->
            host.barcodeSearchAdapter.items = results
            host.barcodeSearchBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
