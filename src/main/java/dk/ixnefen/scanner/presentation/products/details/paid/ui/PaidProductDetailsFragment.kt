/*
 * Shows paid product details with stock handling on top of BaseProductDetailsFragment. In
 * onViewCreated it first observes the view model state with PaidDetailsStateObserver, tied to the
 * view lifecycle, and then loads the product from the navigation args. Selecting an item stores
 * its stock id in the view model, and the options menu reads that id to decide whether to offer
 * delete. Create and update requests go straight to the view model, while a delete goes through a
 * confirmation dialog first.
 */
package dk.ixnefen.scanner.presentation.products.details.paid.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.navigation.fragment.navArgs
import app.productdetails.ui.BaseProductDetailsFragment
import app.productdetails.stock.PaidProductDetailsViewModel
import app.productdetails.paid.PaidDetailsStateObserver
import app.productdetails.paid.PaidProductDetailsArgs
import app.dialog.util.hideKeyboard
import com.afollestad.materialdialogs.MaterialDialog
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.domain.products.details.models.CreateStockEvent
import dk.ixnefen.scanner.domain.products.details.models.UpdateStockEvent
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaidProductDetailsFragment : BaseProductDetailsFragment<PaidProductDetailsViewModel>() {

    private val args: PaidProductDetailsArgs by navArgs()
    override val viewModel: PaidProductDetailsViewModel by viewModel()

    override fun releaseResources() {

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // The delete menu is inflated only when a stock is selected; a null stock id was stored as
        // NO_STOCK_ID (0), which keeps the menu hidden.
        if (viewModel.stockId != NO_STOCK_ID) {
            inflater.inflate(R.menu.menu_delete, menu)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(this.viewLifecycleOwner, PaidDetailsStateObserver(this))

        viewModel.loadProduct(args.product, args.isProductList)
    }

    override fun isDeletable(): Boolean {
        return !args.isProductList
    }

    override fun onItemSelected(item: ProductDetailsItem) {
        when (item) {
            is ProductDetailsItem.PaidProductDetailsItem -> {

                val details = item.paidProductDetails
                updateStatusTitle(details.colorId)

                // A missing stock id is stored as NO_STOCK_ID, which onCreateOptionsMenu treats as
                // having no stock.
                viewModel.stockId = details.stockId ?: NO_STOCK_ID
            }
            else -> {}
        }
    }

    override fun onStockCreated(createStockEvent: CreateStockEvent) {
        // Closes the soft keyboard before passing the event on to the view model.
        binding.root.hideKeyboard()
        viewModel.createStock(createStockEvent)
    }

    override fun onStockUpdated(updateStockEvent: UpdateStockEvent) {
        binding.root.hideKeyboard()
        viewModel.editStock(updateStockEvent)
    }

    override fun deleteItem(item: ProductDetailsItem) {
        when (item) {
            is ProductDetailsItem.PaidProductDetailsItem -> {
                // Items without a stock id do nothing. Otherwise the id is converted to Int and
                // deletion waits for the user to press OK, while cancel just closes the dialog. If
                // the fragment has no activity, no dialog is shown and nothing is deleted.
                item.paidProductDetails.stockId
                    ?.toInt()
                    ?.let { stockId ->
                        activity?.let {
                            MaterialDialog(it).apply {
                                message(R.string.delete_stock_dialog)
                                positiveButton(android.R.string.ok) {
                                    viewModel.deleteStock(stockId)
                                }
                                negativeButton(android.R.string.cancel)
                            }.show()
                        }
                    }
            }
            else -> {}
        }
    }

    companion object {
        // Stock id used when the product has no stock entry
        const val NO_STOCK_ID = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
