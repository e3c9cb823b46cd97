package app.qualerix

import dk.ixnefen.scanner.presentation.model.ProductFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class RefreshMelneRoTask(
        private val scope: CoroutineScope,
        private val productFilter: ProductFilter,
        private val viewModel: QualeRixViewModel
) {

    /**
     * Same guard as the load task, but this uses fetchProductListOrEmpty instead of
     * fetchProductListState.
     */
    suspend fun execute() {
        if (scope.isActive)
            viewModel.productListStateLive.value = viewModel.qualeRixUseCase.fetchProductListOrEmpty(productFilter)
    }

}
