/*
 * Looks up products by a typed or scanned code for SearchProductsViewModel. No match marks the
 * query as not found and records it; any match counts a scan for the in-app review and shows the
 * results.
 */
package app.scan.manual

import dk.ixnefen.scanner.presentation.model.state.ScanState

class SearchByBarcodeTask(
        private val viewModel: SearchProductsViewModel,
        private val searchQuery: String
) {

    suspend fun execute() {
        // toMutableList gives showSearchResults the MutableList type it takes.
        viewModel.searchProductsUseCase.searchProductsRepository.fetchProductsByCode(searchQuery).toMutableList()
            .let {
                // On an empty result, lastRegNo is set before scanState changes, so observers
                // reacting to NOT_FOUND already see the query.
                if (it.isEmpty()) {
                    viewModel.lastRegNo = searchQuery
                    viewModel.scanState.value = ScanState.NOT_FOUND
                    viewModel.scannedRegNos.add(searchQuery)
                } else {
                    viewModel.inAppReviewManager.incrementScanCount()
                    viewModel.showSearchResults(it)
                }
            }
    }
}
