/*
 * Dialog callback that passes the fragment's selected product IDs to its view model for deletion,
 * then closes the action mode.
 */
package app.products.list.selection

import androidx.appcompat.view.ActionMode
import com.afollestad.materialdialogs.MaterialDialog
import dk.ixnefen.scanner.presentation.products.list.free.ui.ProductsListFragment

class DeleteSelectedLambda(
    private val fragment: ProductsListFragment,
    private val actionMode: ActionMode
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // The tracker's selection keys are copied into a list before being handed over.
        fragment.viewModel.deleteProducts(fragment.tracker.selection.map { id -> id })
        actionMode.finish()
    }
}
