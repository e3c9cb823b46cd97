/*
 * Looks up products for one query through the view model's repository, then updates that view
 * model: no match sets a not-found state, any match shows the list.
 */
package app.scan.manual

import dk.ixnefen.scanner.presentation.model.state.ScanState

class SearchByRegNoTask(
        private val viewModel: SearchProductsViewModel,
        private val searchQuery: String
) {

    suspend fun execute() {
        viewModel.searchProductsUseCase.searchProductsRepository.fetchProductsByName(searchQuery).toMutableList()
            .let {
                if (it.isEmpty()) {
                    viewModel.scanState.value = ScanState.NOT_FOUND_REG_NO
                    // The query is recorded in scannedRegNos only when nothing matched.
                    viewModel.scannedRegNos.add(searchQuery)
                } else {
                    viewModel.showProductList(it)
                }
            }
    }

}
