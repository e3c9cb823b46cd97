/*
 * A base fragment that shows product detail items in a ViewPager2. onCreateView must assign
 * binding and adapter before it registers the page callback and observers, because those read both
 * fields. Adapter page callbacks feed the view model's pageIndexEvents. List updates come back
 * through productDetailsItems. Subclasses supply the view model, deletability and the handling of
 * selection and deletion. The delete menu item acts on the page currently shown.
 */
package app.productdetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.PagerBinding
import app.productdetails.ProductDetailsViewModel
import app.productdetails.list.ProductDetailsAdapter
import app.ui.base.BaseFragment
import app.ui.base.ConsumableEvent
import dk.ixnefen.base.presentation.BaseActivity
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.domain.products.details.models.CreateStockEvent
import dk.ixnefen.scanner.domain.products.details.models.UpdateStockEvent
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem

abstract class BaseProductDetailsFragment<VM : ProductDetailsViewModel> : BaseFragment(), StockEventListener {
    lateinit var binding: PagerBinding

    fun updateStatusTitle(colorId: Int?) {
        // Maps status codes 0 to 7 to title strings, and null or any other code gives an empty
        // title. For example, 5 gives status_illegal and 8 gives "".
        val title = when (colorId) {
            1 -> getString(R.string.status_approved)
            2 -> getString(R.string.status_review)
            3 -> getString(R.string.status_exemption)
            4 -> getString(R.string.status_unregistered)
            5 -> getString(R.string.status_illegal)
            6 -> getString(R.string.status_expiring)
            7 -> getString(R.string.status_unknown)
            0 -> getString(R.string.status_no_registration)
            else -> ""
        }
        (activity as BaseActivity).updateTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<PagerBinding>(inflater, R.layout.fragment_product_details, container, false).apply {
            // The binding follows the view's lifecycle rather than the fragment's, so it stops
            // updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }


        adapter = ProductDetailsAdapter(this, isDeletable()) {
            // Index 0 never emits an event, so the page-index observer is not triggered for the
            // default page.
            if (it != DEFAULT_PAGE) {
                viewModel.pageIndexEvents.value = ConsumableEvent(it)
            }
        }

        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(ProductPageCallback(this))
        // Both observers are bound to viewLifecycleOwner, so they are removed with the view and
        // re-added when it is recreated.
        viewModel.productDetailsItems.observe(viewLifecycleOwner, ProductListObserver(this))

        viewModel.pageIndexLiveData.observe(viewLifecycleOwner, OpenProductUrlObserver(this))

        return binding.root
    }

    abstract fun isDeletable(): Boolean

    abstract fun onItemSelected(item: ProductDetailsItem)

    /**
     * This is assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ProductDetailsAdapter

    abstract val viewModel: VM

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the delete item never appears.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete -> {
                // This deletes the adapter item at the pager's visible position, not the last item
                // passed to onItemSelected.
                deleteItem(adapter.getItem(binding.pager.currentItem))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    abstract fun deleteItem(item: ProductDetailsItem)

    override fun releaseResources() {
    }

    override fun onStockCreated(event: CreateStockEvent) {
    }

    override fun onStockUpdated(event: UpdateStockEvent) {
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
