/*
 * Runs one paid product list load for PaidProductListViewModel inside the job that launched it,
 * writing the resulting state to the view model's productListStateLive.
 */
package app.productlist.viewmodel

import dk.ixnefen.scanner.presentation.model.ProductFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class LoadPaidProductsTask(
        private val scope: CoroutineScope,
        private val productFilter: ProductFilter,
        private val viewModel: PaidProductListViewModel
) {

    /**
     * Skips the fetch and state update if the launching job was cancelled before this ran.
     */
    suspend fun execute() {
        if (scope.isActive)
            viewModel.productListStateLive.value = viewModel.paidProductListUseCase.fetchProductListState(productFilter)
    }

}
