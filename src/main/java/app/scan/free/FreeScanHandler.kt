/*
 * A search view model variant in which a result with exactly one product updates that product in
 * the search repository and then posts its short info, instead of showing a list. Every path first
 * sets scanState to FOUND. Any other count, zero included, is published to productDetailsLiveData
 * or productListLiveData.
 */
package app.scan.free

import androidx.lifecycle.viewModelScope
import app.imagecapture.InAppReviewManager
import app.scan.manual.SearchProductsViewModel
import app.search.cached.CachedSearchProductsUseCase
import app.ui.base.ConsumableEvent
import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import dk.ixnefen.scanner.presentation.model.state.ScanState
import kotlinx.coroutines.launch

class FreeScanHandler(searchProductsUseCase: CachedSearchProductsUseCase, inAppReviewManager: InAppReviewManager) :
    SearchProductsViewModel(searchProductsUseCase, inAppReviewManager) {
    /**
     * Kept as a field because a constructor parameter is only visible during construction, and
     * launchDetails needs its repository later.
     */
    private val scanUseCase = searchProductsUseCase

    override fun showSearchResults(products: MutableList<ProductDetails>) {
        scanState.value = ScanState.FOUND
        if (products.size == 1) {
            launchDetails(products.first())
        } else {
            productDetailsLiveData.value = ConsumableEvent(products)
        }
    }

    override fun showProductList(products: MutableList<ProductDetails>) {
        scanState.value = ScanState.FOUND
        if (products.size == 1) {
            launchDetails(products.first())
        } else {
            productListLiveData.value = products
        }
    }

    private fun launchDetails(product: ProductDetails) {
        // Runs in viewModelScope with exceptionHandler. postShortProductInfo runs only after
        // updateProductDetails finishes, and it is skipped if that call throws.
        viewModelScope.launch(exceptionHandler) {
            scanUseCase.searchProductsRepository.updateProductDetails(product)
            postShortProductInfo(product)
        }
    }

    override fun showProductDetails(product: ProductDetails) {
        launchDetails(product)
    }
}
