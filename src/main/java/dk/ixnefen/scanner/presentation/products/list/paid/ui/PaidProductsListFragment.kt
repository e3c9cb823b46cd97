/*
 * Lists a farm's paid stock items and opens the paid details screen for a tapped item. It passes a
 * ShortProductInfo built from that item and a flag that marks the list as the source. The base
 * ProductListFragment supplies the binding, showProducts, pendingScroll and the observeViewModel
 * hook, and this class fills in the view model, the click handling and the reaction to each
 * ProductListState. Every resume asks the view model to reload, and each new state switches
 * between the list and the empty-text view.
 */
package dk.ixnefen.scanner.presentation.products.list.paid.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.productlist.ui.ProductListFragment
import app.productlist.viewmodel.PaidProductListViewModel
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.list.UiProductItem
import dk.ixnefen.scanner.presentation.model.state.ProductListState
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Binds ProductListFragment to PaidProductListViewModel, so the base class's list code works
 * against the paid view model.
 */
class PaidProductsListFragment : ProductListFragment<PaidProductListViewModel>() {

    /**
     * Created lazily by Koin on first access and scoped to this fragment.
     */
    override val viewModel: PaidProductListViewModel by viewModel()

    override fun onProductClick(productItem: UiProductItem) {
        // Items of any other kind are ignored, so tapping them does nothing.
        if (productItem is UiProductItem.PaidItem) {
            val product = productItem.product
            // Only stockId, productId and quantity come from the paid item. The other fields get
            // empty strings and 0 because a paid item has no values for them.
            val shortProductInfo = ShortProductInfo(product.stockId, product.productId, "", product.quantity, "", 0)
            // The "product" and "isProductList" keys must match the argument names the details
            // destination reads. A renamed key arrives there as a missing argument.
            findNavController().navigate(
                R.id.action_paidProductsListFragment_to_paidProductDetailsFragmentSingle,
                Bundle().apply {
                    // Store the argument the way its type supports
                    if (Parcelable::class.java.isAssignableFrom(ShortProductInfo::class.java)) {
                        putParcelable("product", shortProductInfo as Parcelable)
                    } else {
                        // The type is checked, not the instance, so the same branch is taken on
                        // every call. A type that is neither Parcelable nor Serializable fails
                        // here, when navigating.
                        if (!Serializable::class.java.isAssignableFrom(ShortProductInfo::class.java)) {
                            throw UnsupportedOperationException(
                                ShortProductInfo::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        // Reached only when ShortProductInfo is Serializable but not Parcelable;
                        // the same "product" key is used either way.
                        putSerializable("product", shortProductInfo as Serializable)
                    }
                    // True marks that details was opened from the product list. ScannerFragment
                    // passes false for the same argument.
                    putBoolean("isProductList", true)
                }
            )
        }
    }

    override fun observeViewModel() {
        with(binding) {
            // The date checkbox in the bottom sheet is hidden for this list.
            bottomSheet.allButton.isVisible = false
        }

        // Every state except SuccessState hides the list and shows emptyText with a state-specific
        // message.
        viewModel.productListState.observe(viewLifecycleOwner) { productListState ->
            when (productListState) {
                is ProductListState.EmptyState -> {
                    // Every branch other than SuccessState runs the same three steps, so exactly
                    // one of emptyText and productList ends up visible.
                    binding.emptyText.isVisible = true
                    binding.productList.isVisible = false
                    binding.emptyText.setText(R.string.no_stocks)
                }
                is ProductListState.SuccessState -> {
                    // showProducts comes from the base class; this branch does not touch emptyText
                    // itself.
                    showProducts(productListState.items)
                }
                is ProductListState.LoadingState -> {
                    binding.emptyText.isVisible = true
                    binding.productList.isVisible = false
                    binding.emptyText.setText(R.string.loading_stocks)
                }
                // This state and the next two are matched by equality rather than with is, so each
                // is a single object that carries no data.
                ProductListState.NoFarmsSelectedState -> {
                    binding.emptyText.isVisible = true
                    binding.productList.isVisible = false
                    binding.emptyText.setText(R.string.not_selected_farm)
                }

                ProductListState.NoInternetState -> {
                    binding.emptyText.isVisible = true
                    binding.productList.isVisible = false
                    binding.emptyText.setText(R.string.no_internet)
                }

                ProductListState.FarmAccessErrorState -> {
                    binding.emptyText.isVisible = true
                    binding.productList.isVisible = false
                    // Assigning the text from getString shows the same message that setText with
                    // the resource id would.
                    binding.emptyText.text = getString(R.string.farm_access_to_storage_error)
                }
            }
        }

        viewModel.filterAppliedEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // A flag is set here and no scroll happens yet. The filter event only counts when
                // getContentIfNotHandled returns content.
                pendingScroll = true
            }
        }
    }

    override fun onResume() {
        // super.onResume runs first, so the fragment is fully resumed before the reload starts.
        super.onResume()
        // Reloads on every resume, including coming back from the details screen, so the list
        // picks up changes made there.
        viewModel.refreshProducts()
    }
}
