/*
 * Adapts a product row click into a call on the owning fragment's onProductClick.
 */
package app.productlist.ui

import dk.ixnefen.scanner.presentation.model.list.UiProductItem

internal class ItemClickLambda(val owner: ProductListFragment<*>) : (UiProductItem) -> Unit {
    override fun invoke(item: UiProductItem) = owner.onProductClick(item)
}
