/*
 * Backs the paid product list screen on top of ProductListViewModel. It restores the saved filter
 * on creation, and each applied filter launches one fetch whose state lands in
 * productListStateLive. onFilterApplied runs the farm and connection checks and shows LoadingState
 * before loading through LoadPaidProductsTask. setFilter saves a changed filter and reloads
 * through RefreshPaidProductsTask. Both share pendingJob, so starting either one cancels the fetch
 * still running from the other, and both use exceptionHandler.
 */
package app.productlist.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.dialog.util.cancelIfActive
import app.product.list.usecase.ProductListUseCase
import app.ui.base.ConsumableEvent
import dk.ixnefen.kemitjekapp.BR
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.state.ProductListState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PaidProductListViewModel(val paidProductListUseCase: ProductListUseCase) : ProductListViewModel(paidProductListUseCase) {

    init {
        // Restores the saved filter and signals that a filter is applied, so a freshly created
        // screen starts from the last stored filter.
        productFilter = paidProductListUseCase.productFilterStore.getFilter()
        notifyCallbacks(BR.productFilter)
        filterAppliedEvent.value = ConsumableEvent(true)
    }

    override fun onFilterApplied() {
        // The farm check goes first, so with no farms and no connection the state is
        // NoFarmsSelectedState. Loading starts only when both checks pass.
        if (!paidProductListUseCase.productListRepository.isFarmSelected())
            productListStateLive.value = ProductListState.NoFarmsSelectedState
        else if (!paidProductListUseCase.connectionChecker.isOnline())
            productListStateLive.value = ProductListState.NoInternetState
        else productFilter?.let {
            productListStateLive.value = ProductListState.LoadingState
            // Cancels the previous fetch so an older request cannot start after a newer filter has
            // been applied.
            cancelIfActive(pendingJob)
            // Kept in pendingJob so the next onFilterApplied or setFilter can cancel it.
            pendingJob = viewModelScope.launch(exceptionHandler) {
                LoadPaidProductsTask(this, it, this@PaidProductListViewModel).execute()
            }
        }
    }

    /** Loads the stocks again from the server, as when the filter is applied (on every resume). */
    fun refreshProducts() = onFilterApplied()

    override fun setFilter(value: ProductFilter) {
        // This compares identity, not equality, so an equal but new filter instance is still saved
        // and fetched again.
        if (this.productFilter !== value) {
            this.productFilter = value
            // Saved before the reload starts, so the stored filter is the new one even if the
            // fetch fails or is cancelled.
            paidProductListUseCase.saveFilter(value)
            notifyCallbacks(BR.productFilter)
            filterAppliedEvent.value = ConsumableEvent(true)

            // Unlike onFilterApplied, this sets no LoadingState and skips the farm and connection
            // checks.
            productFilter?.let {
                cancelIfActive(pendingJob)

                // The task checks its scope first, so if this job is cancelled before the task
                // runs, productListStateLive keeps its value.
                pendingJob = viewModelScope.launch(exceptionHandler) {
                    RefreshPaidProductsTask(this, it, this@PaidProductListViewModel).execute()
                }
            }
        }
    }

    /**
     * Failures in launched jobs are only logged, and productListStateLive keeps its last value.
     */
    private val exceptionHandler = PaidErrorHandler(CoroutineExceptionHandler)

    /**
     * Registered under CoroutineExceptionHandler's key so launch uses it as the job's exception
     * handler.
     */
    class PaidErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        // Called for uncaught exceptions of jobs launched with this handler. A
        // CancellationException, as from cancelIfActive on pendingJob, is never passed to a
        // handler, so cancelling logs nothing.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("PaidProductList", "CoroutineExceptionHandler got $exception")
        }
    }
}
