/*
 * Holds the shared state of the product search screens: the query and its enable flag, the scan
 * state, the product events and the queries that found nothing. Subclasses decide how results
 * appear through showSearchResults, showProductList and showProductDetails. Tasks such as
 * SearchByBarcodeTask fill this state in from a search. LiveData values here are set directly, so
 * writers must be on the main thread. exceptionHandler, for coroutine launches, only logs what it
 * catches.
 */
package app.scan.manual

import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.imagecapture.InAppReviewManager
import app.search.base.BaseSearchProductsUseCase
import app.ui.base.CallbackViewModel
import app.ui.base.ConsumableEvent
import dk.ixnefen.kemitjekapp.BR
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import dk.ixnefen.scanner.presentation.model.state.ScanState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class SearchProductsViewModel(
        val searchProductsUseCase: BaseSearchProductsUseCase,
        val inAppReviewManager: InAppReviewManager
) : CallbackViewModel() {

    /**
     * The scan state LiveData is created on first access and starts at SCANNING.
     */
    private val scanStateLazy = lazy(ScanStateFactory)

    abstract fun showSearchResults(products: MutableList<ProductDetails>)

    abstract fun showProductList(products: MutableList<ProductDetails>)
    abstract fun showProductDetails(product: ProductDetails)

    /**
     * Each event carries one value. productDetailsLiveData wraps a whole list in one event, while
     * productListLiveData holds a plain list that LiveData hands again to every new observer.
     */
    val shortProductInfoLiveData =
            MutableLiveData<ConsumableEvent<ShortProductInfo>>()
    val productDetailsLiveData =
            MutableLiveData<ConsumableEvent<List<ProductDetails>>>()
    val productListLiveData = MutableLiveData<List<ProductDetails>>()

    /**
     * Posts only the identifying fields as a ConsumableEvent. Setting value must happen on the
     * main thread.
     */
    fun postShortProductInfo(product: ProductDetails) {
        shortProductInfoLiveData.value = ConsumableEvent(
                ShortProductInfo(
                        productId = product.productId,
                        offRegNo = product.offRegNo,
                        packageSize = product.packageSize,
                        eAN13Code = product.eAN13Code,
                        productHash = product.productHashCode
                )
        )
    }

    /**
     * Every read goes through the same lazy, so all callers share one MutableLiveData instance.
     */
    val scanState: MutableLiveData<ScanState>
        get() = scanStateLazy.value

    /**
     * Starts false, so search stays disabled until searchQuery holds more than two characters.
     */
    val searchEnabled = ObservableBoolean(false)

    var searchQuery = ""
        set(value) {
            // An unchanged value neither updates searchEnabled nor notifies. "abc" (length 3) is
            // the shortest query that enables search.
            if (field != value) {
                field = value
                // Searching needs more than two characters
                searchEnabled.set(value.length > 2)

                // Notifies only the searchQuery id; searchEnabled, as an ObservableBoolean,
                // notifies its own observers when set.
                notifyCallbacks(BR.searchQuery)
            }
        }

    /**
     * Each query that found nothing is appended here, and repeats are kept as duplicates.
     */
    val scannedRegNos = mutableListOf<String>()
    /**
     * SearchByBarcodeTask sets it to the latest query that found nothing; it starts empty.
     */
    var lastRegNo = ""

    /**
     * Public so that tasks and subclasses can pass it to launch; it is registered under
     * CoroutineExceptionHandler's key.
     */
    val exceptionHandler = ScanErrorHandler(CoroutineExceptionHandler)

    class ScanErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        // Logs and swallows the exception; scanState is not changed, so the screen keeps whatever
        // state it had.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("Scanner", "Caught $exception")
        }
    }

    /**
     * A named object, so it can serve as the lazy initializer without a lambda.
     */
    private object ScanStateFactory : () -> MutableLiveData<ScanState> {
        override fun invoke(): MutableLiveData<ScanState> {
            // Runs once per view model, on the first scanState read.
            return MutableLiveData(ScanState.SCANNING)
        }

    }

}
