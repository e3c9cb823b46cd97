/*
 * Lets paid and free product details share one sealed type exposing an Int id computed from the
 * wrapped details.
 */
package dk.ixnefen.scanner.presentation.model.details

sealed class ProductDetailsItem {
    abstract val id: Int

    data class PaidProductDetailsItem(
        val paidProductDetails: PaidProductDetails
    ) : ProductDetailsItem() {
        /**
         * Taken from paidProductDetails.hashCode().
         */
        override val id: Int
            get() = this.paidProductDetails.hashCode()
    }

    data class FreeProductDetailsItem(
        val productDetails: ProductDetails
    ) : ProductDetailsItem() {
        /**
         * The Int sum wraps on overflow, and different pairs can collide: 10 + 5 and 5 + 10 both
         * give 15.
         */
        override val id: Int
            get() = this.productDetails.let { it.productHashCode + it.scannedProductId }
    }
}
