/*
 * Base view model for product lists. It holds the list state, the send-history job, the current
 * filter and its applied event, and email-body message events. setFilter saves and announces a
 * changed filter, then calls the subclass hook.
 */
package app.productlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.product.filter.ProductListBase
import app.ui.base.CallbackViewModel
import app.ui.base.ConsumableEvent
import dk.ixnefen.kemitjekapp.BR
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.state.ProductListState
import kotlinx.coroutines.Job

abstract class ProductListViewModel(
    open val productListUseCase: ProductListBase
) : CallbackViewModel() {

    var sendHistoryJob: Job? = null
    protected var pendingJob: Job? = null
    val productListStateLive = MutableLiveData<ProductListState>()

    val productListState: LiveData<ProductListState> = productListStateLive

    open fun setFilter(value: ProductFilter) {
        // An equal filter returns early, so nothing is saved or notified and no event fires.
        if (productFilter == value) return

        productFilter = value
        productListUseCase.saveFilter(value)
        notifyCallbacks(BR.productFilter)
        // The event is posted before onFilterApplied runs.
        filterAppliedEvent.value = ConsumableEvent(true)

        onFilterApplied()
    }

    @JvmField
    var productFilter: ProductFilter? = null
    val filterAppliedEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    abstract fun onFilterApplied()

    val messageEvents: MutableLiveData<ConsumableEvent<String>> =
        MutableLiveData()
}
