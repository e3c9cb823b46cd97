/*
 * Shows the free product list, opens a product's details on click, and runs a multi-select action
 * mode for deleting or selecting all products. observeViewModel builds a SelectionTracker over the
 * RecyclerView, gives it to the adapter, and then reacts to the view model's list state and filter
 * events. The action mode callback keeps selectionMode in step with the mode's lifetime, and when
 * the mode ends it clears the tracker.
 */
package dk.ixnefen.scanner.presentation.products.list.free.ui

import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import app.productlist.ui.ProductListFragment
import app.productsheet.list.ProductDetailsLookup
import app.productsheet.list.ProductKeyProvider
import app.products.list.selection.DeleteSelectedLambda
import app.products.list.selection.ProductSelectionObserver
import app.products.list.selection.ProductSelectionRunnable
import app.main.core.ui.products.list.free.FreeProductListViewModel
import com.afollestad.materialdialogs.MaterialDialog
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.list.UiProductItem
import dk.ixnefen.scanner.presentation.model.state.ProductListState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductsListFragment : ProductListFragment<FreeProductListViewModel>() {

    /**
     * onDestroyActionMode sets this back to null when the mode ends.
     */
    var actionMode: ActionMode? = null

    /**
     * Assigned in observeViewModel. onDestroyActionMode reads it, so it must be built before any
     * action mode can end.
     */
    lateinit var tracker: SelectionTracker<Long>

    override val viewModel: FreeProductListViewModel by viewModel()

    /**
     * Observable so that bound views can react. It is true from onCreateActionMode until
     * onDestroyActionMode.
     */
    var selectionMode = ObservableBoolean(false)

    val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.action_menu_product_list, menu)
            selectionMode.set(true)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false tells the framework the menu was not changed.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Delete only asks for confirmation. DeleteSelectedLambda does the removal when OK is
            // pressed and receives the mode. Cancel closes the dialog and keeps the selection.
            if (item.itemId == R.id.delete) {
                // When the fragment has no activity, no dialog is shown, but the click is still
                // reported as handled.
                activity?.let {
                    MaterialDialog(it).show {
                        message(R.string.delete_question)
                        positiveButton(
                            android.R.string.ok,
                            click = DeleteSelectedLambda(this@ProductsListFragment, mode)
                        )
                        negativeButton(android.R.string.cancel)
                    }
                }
                return true
            } else if (item.itemId == R.id.select_all) {
                // Posting to the main looper makes select-all run after the current menu click has
                // finished being handled.
                Handler(Looper.getMainLooper()).post(
                        ProductSelectionRunnable(
                                this@ProductsListFragment
                        )
                )
                return true
            }
            // Returning false leaves other menu items to other handlers.
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            selectionMode.set(false)
            // selectionMode is reset first. Clearing the tracker and then calling
            // notifyDataSetChanged rebinds every row, so no row stays drawn as selected.
            tracker.clearSelection()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onProductClick(productItem: UiProductItem) {
        // Only the Item variant carries a product, so clicks on any other UiProductItem do
        // nothing.
        if (productItem is UiProductItem.Item) {
            findNavController().navigate(
                R.id.action_to_productDetailsFragment, bundleOf(
                    "product" to ShortProductInfo(
                        productId = productItem.product.productId,
                        offRegNo = productItem.product.offRegNo,
                        packageSize = productItem.product.packageSize,
                        eAN13Code = productItem.product.eAN13Code,
                        productHash = productItem.product.productHashCode
                    ), "isProductList" to true
                )
            )
        }
    }

    override fun observeViewModel() {
        // Keys are Longs, and StorageStrategy.createLongStorage lets the selection be saved with
        // instance state. SelectionPredicates.createSelectAnything allows any number of items to
        // be selected.
        tracker = SelectionTracker.Builder(
            Companion.PRODUCT_SELECTION_ID,
            binding.productList,
            ProductKeyProvider(binding.productList),
            ProductDetailsLookup(binding.productList),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything())
            .build()
        tracker.addObserver(ProductSelectionObserver(this))

        // The adapter needs the tracker to draw each row's selection state.
        adapter.selectionTracker = tracker

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. States
        // other than Empty and Success only show the empty text and leave the list's visibility as
        // it is.
        viewModel.productListState.observe(viewLifecycleOwner, Observer { state ->
            when {
                state is ProductListState.EmptyState -> {
                    binding.emptyText.visibility = View.VISIBLE
                    binding.productList.visibility = View.GONE
                }

                state is ProductListState.SuccessState -> showProducts(state.items)

                else -> binding.emptyText.visibility = View.VISIBLE
            }
        })

        viewModel.filterAppliedEvent.observe(viewLifecycleOwner, Observer { event ->
            val applied = event.getContentIfNotHandled()
            if (applied != null) {
                pendingScroll = true
            }
        })
    }

    override fun releaseResources() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Identifies this tracker's selection in saved instance state.
         */
        private const val PRODUCT_SELECTION_ID = "productSelection"
    }
}
