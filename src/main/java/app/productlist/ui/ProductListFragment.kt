/*
 * Base fragment for product list screens. It inflates a data-binding layout, binds itself and its
 * view model into the layout and its bottom sheet, and sets up the list adapter, the filter bottom
 * sheet and back-press handling. Subclasses supply the view model, observeViewModel and
 * onProductClick. The options menu toggles the sheet or sends history by email through the view
 * model. Members set up in onCreateView and onViewCreated must not be used before those calls run.
 */
package app.productlist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.dialog.util.cancelIfActive
import app.dialog.util.hideKeyboard
import app.productlist.viewmodel.ProductListViewModel
import app.productsheet.list.ProductListAdapter
import app.ui.base.BaseFragment
import app.ui.base.ConsumableEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dk.ixnefen.kemitjekapp.R
import app.databinding.FragmentProductsListBinding
import dk.ixnefen.scanner.presentation.model.list.UiProductItem
import dk.ixnefen.scanner.presentation.model.state.ProductListState
import kotlinx.coroutines.launch

/** Hides the keyboard from [view]'s window, through the app's View.hideKeyboard. */
private fun hideKeyboard(view: View) = view.hideKeyboard()

@Suppress("TooManyFunctions")
abstract class ProductListFragment<VM : ProductListViewModel> : BaseFragment() {
    abstract fun observeViewModel()

    abstract fun onProductClick(productItem: UiProductItem)

    abstract val viewModel: VM

    // Set in onCreateView, before any other member reads it.
    lateinit var binding: FragmentProductsListBinding

    // Assigned in onViewCreated, so showProducts can only run after that point.
    lateinit var adapter: ProductListAdapter

    // scrollToTop acts only while this is true, then clears it, so each request scrolls at most
    // once.
    internal var pendingScroll = false

    // Starts disabled. While enabled, it consumes every back press, but it only collapses the
    // sheet when the sheet is expanded.
    internal val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                toggleBottomSheet()
            }
        }
    }

    // Taken from the bottom sheet view in onViewCreated, and read by toggleBottomSheet and the
    // back callback.
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentProductsListBinding>(
            inflater,
            R.layout.fragment_products_list,
            container,
            false
        ).apply {
            stockModel = this@ProductListFragment
            setFilterModel(viewModel)
            // Lets LiveData expressions in the layout refresh, tied to the view's lifecycle rather
            // than the fragment's.
            lifecycleOwner = viewLifecycleOwner
            bottomSheet.stockModel = this@ProductListFragment
            bottomSheet.filterModel = viewModel
        }

        return binding.root
    }

    override fun releaseResources() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    // An expanded sheet collapses, hides the keyboard and runs any pending scroll. A collapsed or
    // hidden sheet expands. Dragging, settling or half-expanded states are left unchanged.
    fun toggleBottomSheet() {
        when (bottomSheetBehavior.state) {

            BottomSheetBehavior.STATE_EXPANDED -> {
                hideKeyboard(binding.root)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                scrollToTop()
            }

            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN -> bottomSheetBehavior.state =
                BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @SuppressWarnings("ComplexMethod")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.sendHistory -> {
                // Cancelling the previous job first keeps at most one send running. The new job
                // posts the email body to messageEvents, which SendEmailObserver turns into a mail
                // chooser.
                cancelIfActive(viewModel.sendHistoryJob)
                viewModel.sendHistoryJob = viewModel.viewModelScope.launch {
                    val emailBody = viewModel.productListUseCase.sendHistory()
                    viewModel.messageEvents.value = ConsumableEvent(emailBody)
                }
                true
            }
            R.id.showFilter -> {
                toggleBottomSheet()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    internal fun showProducts(products: List<UiProductItem>) {
        binding.emptyText.visibility = View.GONE
        binding.productList.visibility = View.VISIBLE
        // Invalidating the menu makes onCreateOptionsMenu run again, so the menu can appear once
        // the state is SuccessState.
        adapter.items = products
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No menu items are added while the state is null or anything other than SuccessState.
        if (viewModel.productListState.value is ProductListState.SuccessState) {
            inflater.inflate(R.menu.menu_product_list, menu)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The callback stays disabled here, so back presses get their normal navigation until it
        // is enabled elsewhere.
        backPressCallback.isEnabled = false
        adapter = ProductListAdapter(onItemClick = ItemClickLambda(this))
        binding.productList.adapter = adapter

        viewModel.messageEvents.observe(viewLifecycleOwner, SendEmailObserver(this))
        // Runs after the adapter is assigned, so subclass observers that call showProducts find it
        // set.
        observeViewModel()
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.bottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(SheetBottomSheetCallback(this))
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
    }

    internal fun scrollToTop() {
        if (pendingScroll) {
            // Scrolls smoothly to position 0, with no RecyclerView state passed.
            binding.productList.layoutManager?.smoothScrollToPosition(binding.productList, null, 0)
            pendingScroll = false
        }
    }
}
