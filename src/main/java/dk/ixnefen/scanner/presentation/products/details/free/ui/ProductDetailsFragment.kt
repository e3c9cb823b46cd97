/*
 * Shows free product details on top of BaseProductDetailsFragment, using a
 * FreeProductDetailsViewModel from Koin and typed navigation args. Once the view is created, it
 * asks the view model to load the product named in the args. Selecting an item updates the status
 * title from its colorId and records the product hash in the view model. Deleting hands the item
 * to the view model, and items of other ProductDetailsItem kinds are ignored in both cases.
 */
package dk.ixnefen.scanner.presentation.products.details.free.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.productdetails.ui.BaseProductDetailsFragment
import productdetails.list.FreeProductDetailsViewModel
import app.productdetails.args.ProductDetailsFragmentArgs
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductDetailsFragment : BaseProductDetailsFragment<FreeProductDetailsViewModel>() {

    private val args: ProductDetailsFragmentArgs by navArgs()
    override val viewModel: FreeProductDetailsViewModel by viewModel()

    override fun releaseResources() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadProduct(args.product, args.isProductList)
    }

    /**
     * Deleting is allowed only when the screen was not opened from the product list.
     */
    override fun isDeletable(): Boolean {
        return !args.isProductList
    }

    override fun onItemSelected(item: ProductDetailsItem) {
        when (item) {
            is ProductDetailsItem.FreeProductDetailsItem -> {

                val details = item.productDetails
                updateStatusTitle(details.colorId)

                viewModel.selectedProductHash = details.productHashCode
            }
            else -> {}
        }
    }

    override fun deleteItem(item: ProductDetailsItem) {
        when (item) {
            is ProductDetailsItem.FreeProductDetailsItem -> {
                viewModel.deleteProduct(item.productDetails)
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
