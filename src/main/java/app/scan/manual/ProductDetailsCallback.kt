/*
 * Sends non-null product details to the view model for display; kinds 0 and 1 behave the same, and
 * a null argument does nothing.
 */
package app.scan.manual

import dk.ixnefen.scanner.presentation.model.details.ProductDetails

internal class ProductDetailsCallback(val kind: Int, val presenter: ManualSearchFragment) : Function1<ProductDetails?, Unit> {
    override fun invoke(it: ProductDetails?) {
        when (kind) {
            0, 1 -> {
                if (it != null) {
                    presenter.viewModel.showProductDetails(it)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
