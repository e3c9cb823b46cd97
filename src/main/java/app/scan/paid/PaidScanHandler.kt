/*
 * A search view model variant that, unlike the cached one, posts a single product's short info
 * directly and does no repository update first. Results with exactly one product go to
 * postShortProductInfo after scanState becomes FOUND. Any other count, including zero, is
 * published as a ConsumableEvent or as the plain product list.
 */
package app.scan.paid

import app.imagecapture.InAppReviewManager
import app.scan.manual.SearchProductsViewModel
import app.search.fallback.FallbackSearchProductsUseCase
import app.ui.base.ConsumableEvent
import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import dk.ixnefen.scanner.presentation.model.state.ScanState

class PaidScanHandler(paidScanProductUseCase: FallbackSearchProductsUseCase, inAppReviewManager: InAppReviewManager) :
    SearchProductsViewModel(paidScanProductUseCase, inAppReviewManager) {
    override fun showSearchResults(products: MutableList<ProductDetails>) {
        scanState.value = ScanState.FOUND
        if (products.size == 1) {
            postShortProductInfo(products.first())
        } else {
            productDetailsLiveData.value = ConsumableEvent(products)
        }
    }

    override fun showProductList(products: MutableList<ProductDetails>) {
        scanState.value = ScanState.FOUND
        if (products.size == 1) {
            postShortProductInfo(products.first())
        } else {
            productListLiveData.value = products
        }
    }


    override fun showProductDetails(product: ProductDetails) {
        postShortProductInfo(product)
    }
}
