/*
 * Free-product list model. It starts from the stored filter, and each applied filter cancels the
 * previous collection and collects the use case's filtered list on an IO coroutine (launchBg),
 * posting EmptyState or SuccessState to productListStateLive. Deleting products also runs on IO
 * and never posts a state itself.
 */
package app.main.core.ui.products.list.free

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.main.core.coroutines.launchBg
import app.product.list.ProductListFilterUseCase
import app.dialog.util.cancelIfActive
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.state.ProductListState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class FreeProductListViewModel(override val productListUseCase: ProductListFilterUseCase) :
    app.productlist.viewmodel.ProductListViewModel(productListUseCase) {

    init {
        // The first filter is the one stored in the settings data source.
        setFilter(productListUseCase.productFilterStore.getFilter())
    }

    override fun onFilterApplied() {
        // Does nothing while productFilter is null.
        productFilter?.applyFilter()
    }

    fun deleteProducts(ids: List<Long>) {
        viewModelScope.launchBg {
            productListUseCase.productDataSource.deleteProducts(ids)
        }
    }

    private fun ProductFilter.applyFilter() {
        cancelIfActive(pendingJob)
        // pendingJob always holds the job for the most recently applied filter.
        pendingJob = viewModelScope.launchBg {
            // An upstream error is logged and ends the collection without posting an error state,
            // so the last posted state stays.
            productListUseCase.filteredProductList(this@applyFilter)
            .catch { e -> Log.e("ProductList", "Caught $e") }
            .collect { uiProductList ->
                val state = if (uiProductList.isEmpty()) {
                    // An empty list posts EmptyState instead of a SuccessState with no items.
                    ProductListState.EmptyState
                } else {
                    ProductListState.SuccessState(uiProductList)
                }
                // postValue lets the state be sent from whichever thread collects the flow.
                productListStateLive.postValue(state)
            }
        }
    }
}
