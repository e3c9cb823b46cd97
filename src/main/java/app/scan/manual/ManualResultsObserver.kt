/*
 * Copies each manual search result list into the host's manual adapter, showing the sheet's
 * description view only while the list is empty and hiding it otherwise.
 */
package app.scan.manual

import androidx.lifecycle.Observer
import app.dialog.util.hideAnimated
import app.dialog.util.showAnimated
import dk.ixnefen.scanner.presentation.model.details.ProductDetails

class ManualResultsObserver(
    private val host: ManualSearchFragment
) : Observer<List<ProductDetails>> {

    override fun onChanged(results: List<ProductDetails>) {
        if (results.isEmpty())
            host.binding.manualSearchBottomSheet.description.showAnimated()
        else
            host.binding.manualSearchBottomSheet.description.hideAnimated()

        host.manualSearchAdapter.items = results
    }
}
