/*
 * Applies each new item list to the pager. An empty list navigates up and leaves the screen.
 * Otherwise the adapter's items are replaced, and, unless layoutResId is -1, the pager jumps to
 * that position. The jump is instant on the first fill and animated afterwards.
 */
package app.productdetails.ui

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem

class ProductListObserver(val fragment: BaseProductDetailsFragment<*>) : Observer<List<ProductDetailsItem>> {

    override fun onChanged(items: List<ProductDetailsItem>) {
        if (items.isEmpty()) {
            fragment.findNavController().navigateUp()
        } else {
            fragment.adapter.let { adapter ->
                val firstTime = adapter.items.isEmpty()
                adapter.items = items
                val startPos = fragment.viewModel.layoutResId
                if (startPos != -1) {
                    fragment.binding.pager.let {
                        if (firstTime) {
                            it.setCurrentItem(startPos, false)
                        } else {
                            it.setCurrentItem(startPos)
                        }
                    }
                }
            }
        }
    }
}
