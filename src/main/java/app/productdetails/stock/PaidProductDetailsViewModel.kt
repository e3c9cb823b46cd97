/*
 * Drives the paid product details screen: it keeps the shown stock's id, holds the product details
 * list and posts network action states wrapped in ConsumableEvent. Creating, updating and deleting
 * a stock each pass checkInternet first. They then run as CreateStockAction, UpdateStockAction or
 * DeleteStockAction in viewModelScope, with this view model passed in so the action can report
 * back through postState and postInProgress. showProductInfo has to run before layoutResId is
 * read, or the match uses a stockId of 0.
 */
package app.productdetails.stock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.product.details.PaidProductDetailsUseCase
import app.ui.base.ConsumableEvent
import dk.ixnefen.scanner.domain.products.details.models.CreateStockEvent
import dk.ixnefen.scanner.domain.products.details.models.UpdateStockEvent
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem
import dk.ixnefen.scanner.presentation.model.state.NetworkActionState
import kotlinx.coroutines.launch

class PaidProductDetailsViewModel(
    val paidProductDetailsUseCase: PaidProductDetailsUseCase,
) : app.productdetails.ProductDetailsViewModel(paidProductDetailsUseCase) {

    /**
     * Written only by checkInternet, postState and postInProgress; state exposes the same object
     * read-only.
     */
    private val stateLiveData = MutableLiveData<ConsumableEvent<NetworkActionState>>()
    val state: LiveData<ConsumableEvent<NetworkActionState>> = stateLiveData
    /**
     * Stays 0 until showProductInfo copies the shown product's stock id. getLayoutResId matches
     * paid items against this id.
     */
    var stockId = 0

    override fun showProductInfo(productInfo: ShortProductInfo) {
        stockId = productInfo.stockId
    }

    override val layoutResId: Int get() {
        // Index among the paid items of the one whose stock matches the shown product, -1 if none.
        val loadedAddress = productDetailsItems.value
            ?.filterIsInstance<ProductDetailsItem.PaidProductDetailsItem>()
            ?.indexOfFirst { it.paidProductDetails.stockId == stockId } ?: return -1

        // Example: paid items with stock ids 4, 9 and 12 and a stockId of 9 give 1. Before
        // showProductInfo the stockId is 0, which gives -1 unless some item has stock id 0.
        return loadedAddress
    }

    /**
     * When offline, this returns false and posts ActionNoInternet, so callers can skip the network
     * action.
     */
    fun checkInternet(): Boolean =
        if (paidProductDetailsUseCase.connectionChecker.isOnline()) true
        else {
            stateLiveData.value = ConsumableEvent(NetworkActionState.ActionNoInternet)
            false
        }

    /**
     * Replaces the whole list rather than merging into it, so items missing from
     * singleProductDetails disappear; layoutResId reads this list.
     */
    override fun showProductDetails(singleProductDetails: List<ProductDetailsItem>) {
        productDetailsItems.value = singleProductDetails
    }

    /**
     * Sets the value directly, so it must be called on the main thread. Each call replaces the
     * previous state event.
     */
    fun postState(state: NetworkActionState) {
        stateLiveData.value = ConsumableEvent(state)
    }

    /**
     * Shorthand for postState(NetworkActionState.InProgress), with the same main-thread rule.
     */
    fun postInProgress() {
        stateLiveData.value = ConsumableEvent(NetworkActionState.InProgress)
    }

    /** Save on a product without stock: creates its stock entry on the first selected farm. */
    fun createStock(event: CreateStockEvent) {
        // Offline, nothing is launched and only ActionNoInternet is posted. Exceptions from the
        // action go to exceptionHandler, which this class inherits rather than declares.
        if (checkInternet()) viewModelScope.launch(exceptionHandler) { CreateStockAction(this@PaidProductDetailsViewModel, event)() }
    }

    /** Save on a product with stock: posts the counted quantity. */
    fun editStock(event: UpdateStockEvent) {
        // Same gate and handler as createStock.
        if (checkInternet()) viewModelScope.launch(exceptionHandler) { UpdateStockAction(this@PaidProductDetailsViewModel, event)() }
    }

    /** Deletes the stock entry on the server and, once deleted there, from cachedPesticideStock. */
    fun deleteStock(stockId: Int) {
        // The stockId parameter is passed to the action as given; it does not read or change the
        // stockId property.
        if (checkInternet()) viewModelScope.launch(exceptionHandler) { DeleteStockAction(this@PaidProductDetailsViewModel, stockId)() }
    }
}
