/*
 * Closed set of states for a product list; only SuccessState carries data, the UiProductItem rows
 * to show, while the others are singletons.
 */
package dk.ixnefen.scanner.presentation.model.state

import dk.ixnefen.scanner.presentation.model.list.UiProductItem

sealed class ProductListState {
    object LoadingState : ProductListState()
    object NoFarmsSelectedState : ProductListState()
    object FarmAccessErrorState : ProductListState()
    object EmptyState : ProductListState()
    object NoInternetState : ProductListState()
    data class SuccessState(val items: List<UiProductItem>) : ProductListState()
}
