/*
 * A base view model that loads product details either as a live stream or as a single fetch,
 * depending on whether the product is owned. Streamed lists go into productDetailsItems, which the
 * fragment observes. A one-shot result goes to the subclass through showProductDetails. Each call
 * replaces the previous job, so at most one load is tracked at a time. Failures are only logged.
 * pageIndexEvents carries page indices as consumable events.
 */
package app.productdetails

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.util.cancelIfActive
import app.product.details.source.ProductDetailsSource
import app.ui.base.ConsumableEvent
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

abstract class ProductDetailsViewModel(val baseProductDetailsUseCase: ProductDetailsSource) : ViewModel() {
    /** Pager position to show when the items arrive, or -1 to leave the pager where it is. */
    abstract val layoutResId: Int

    abstract fun showProductDetails(productInfo: List<ProductDetailsItem>)

    abstract fun showProductInfo(productInfo: ShortProductInfo)

    var productDetailsItems: MutableLiveData<List<ProductDetailsItem>> = MutableLiveData()

    /**
     * Uncaught failures in launched jobs are only logged, so a failed load leaves the previously
     * shown items unchanged.
     */
    val exceptionHandler = LoggingExceptionHandler()

    val pageIndexEvents: MutableLiveData<ConsumableEvent<Int>> = MutableLiveData()

    /**
     * This is the same object as pageIndexEvents, typed read-only for observers.
     */
    val pageIndexLiveData: LiveData<ConsumableEvent<Int>> = pageIndexEvents

    class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("ProductDetails", "Caught $exception")
        }
    }

    var currentJob: Job? = null

    fun loadProduct(productInfo: ShortProductInfo, isOwned: Boolean) {
        // This runs synchronously, before any loading starts, so the short info shows at once.
        showProductInfo(productInfo)
        if (isOwned) {
            // The previous job is handed to cancelIfActive before being overwritten, so an old
            // stream cannot keep pushing items over a newer product.
            cancelIfActive(currentJob)
            currentJob = viewModelScope.launch(exceptionHandler) {
                baseProductDetailsUseCase.observeProductDetails()
                    .catch { Log.e("ProductList", "Caught $it") }
                    .collect { productDetailsItems.value = it }
            }
        } else {
            cancelIfActive(currentJob)
            currentJob = viewModelScope.launch(exceptionHandler) {
                // This skips the fetch if the job was cancelled before its body started running.
                if (isActive) {
                    val details = baseProductDetailsUseCase.loadProductDetails(productInfo)
                    showProductDetails(details)
                }
            }
        }
    }
}
