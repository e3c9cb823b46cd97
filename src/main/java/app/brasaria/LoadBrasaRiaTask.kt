package app.brasaria

import dk.ixnefen.scanner.presentation.model.state.ScanState

class LoadBrasaRiaTask(
        private val viewModel: BrasaRiaViewModel,
        private val searchQuery: String
) {

    suspend fun execute() {
        viewModel.brasaRiaUseCase.searchProductsRepository.fetchProductsByCode(searchQuery).toMutableList()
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
