/*
 * Keeps the pager's items in the base productDetailsItems and remembers the opened product by its
 * hash. It reports that product's page as an index among the free items only. deleteProduct runs
 * the repository call first and only then filters the item out of the list.
 */
package productdetails.list

import app.domain.details.FreeProductDetailsSource
import androidx.lifecycle.viewModelScope
import app.productdetails.ProductDetailsViewModel
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem
import kotlinx.coroutines.launch

class FreeProductDetailsViewModel(
    val productDetailsUseCase: FreeProductDetailsSource,
) :
    ProductDetailsViewModel(productDetailsUseCase) {

    /**
     * Tracks the hash of the selected product.
     */
    var selectedProductHash = 0

    /**
     * Returns the selected item's index among free product items only, not among all items. It is
     * -1 when nothing matches or the list is null.
     */
    override val layoutResId: Int get() {
        // For items [free hash 5, another kind, free hash 9] with selectedProductHash 9, the
        // result is 1, not 2.
        return productDetailsItems.value?.filterIsInstance<ProductDetailsItem.FreeProductDetailsItem>()
            ?.indexOfFirst {
                selectedProductHash == it.productDetails.productHashCode
            }
            ?: -1
    }

    /**
     * Replaces the whole list with the given items.
     */
    override fun showProductDetails(singleProductDetails: List<ProductDetailsItem>) {
        productDetailsItems.value = singleProductDetails
    }

    /**
     * Only stores the hash; it is matched against productHashCode in getLayoutResId.
     */
    override fun showProductInfo(productInfo: ShortProductInfo) {
        selectedProductHash = productInfo.productHash
    }

    /**
     * Removes the product's scan from the history, then drops its page. The history's own flow
     * also re-emits without it; an empty pager closes the screen.
     */
    fun deleteProduct(productDetails: ProductDetails) {
        // If the repository call throws, exceptionHandler receives the exception and the filtering
        // below never runs, so the list keeps the item.
        viewModelScope.launch(exceptionHandler) {
            deleteScannedProduct(productDetails)
            // orEmpty turns a null list into an empty one; items of other kinds, and free items
            // with another scannedProductId, are kept.
            productDetailsItems.value = productDetailsItems.value.orEmpty().filterNot {
                it is ProductDetailsItem.FreeProductDetailsItem &&
                        it.productDetails.scannedProductId == productDetails.scannedProductId
            }
        }
    }
}
