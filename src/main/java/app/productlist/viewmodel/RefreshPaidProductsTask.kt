/*
 * Runs one paid product list refresh for PaidProductListViewModel after setFilter, writing
 * fetchProductListOrEmpty's state for the new filter to productListStateLive unless the launching
 * job is no longer active.
 */
package app.productlist.viewmodel

import dk.ixnefen.scanner.presentation.model.ProductFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class RefreshPaidProductsTask(
        private val scope: CoroutineScope,
        private val productFilter: ProductFilter,
        private val viewModel: PaidProductListViewModel
) {

    /**
     * Same guard as the load task, but this uses fetchProductListOrEmpty instead of
     * fetchProductListState.
     */
    suspend fun execute() {
        if (scope.isActive)
            viewModel.productListStateLive.value = viewModel.paidProductListUseCase.fetchProductListOrEmpty(productFilter)
    }

}
