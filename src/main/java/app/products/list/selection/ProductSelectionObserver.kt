/*
 * Keeps the fragment's contextual action mode and the adapter's selection flag in step with its
 * selection tracker: the first selected item starts the action mode, and an empty selection
 * finishes it.
 */
package app.products.list.selection

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.selection.SelectionTracker
import dk.ixnefen.scanner.presentation.products.list.free.ui.ProductsListFragment

class ProductSelectionObserver(private val fragment: ProductsListFragment) :
    SelectionTracker.SelectionObserver<Long>() {
    override fun onSelectionChanged() {
        if (fragment.tracker.selection.size() > 0) {
            // The null check stops later selection changes from starting a second action mode
            // while one is open.
            if (fragment.actionMode == null) {
                fragment.actionMode =
                    (fragment.activity as AppCompatActivity).startSupportActionMode(
                        fragment.actionModeCallback
                    )
            }
        } else {
            fragment.actionMode?.finish()
        }
        fragment.adapter.selectionEnabled = fragment.tracker.selection.size() > 0
    }
}
