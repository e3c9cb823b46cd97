/*
 * Turns the repository's paid-item result into a ProductListState. fetchProductListState maps
 * Empty and NoSelectedFarmsError to their own states and hands successful items to
 * buildProductListState, which orders them by filter: DATE uses the provider's date comparator,
 * PRODUCT_GROUP sorts by the group comparator and puts a header before each group, and any other
 * filter sorts with PaidProductItemNameComparator. fetchProductListOrEmpty refreshes instead of
 * fetching and collapses every non-success result to an empty list.
 */
package app.product.list.usecase

import app.common.state.ConnectionChecker
import app.imagecapture.comparator.ComparatorProvider
import app.product.filter.ProductListBase
import dk.ixnefen.scanner.domain.model.product.PaidProductItemsResult
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.list.PaidProductItem
import dk.ixnefen.scanner.presentation.model.list.UiProductItem
import dk.ixnefen.scanner.presentation.model.state.ProductListState

/**
 * Use case responsible for fetching and transforming the product list
 * into UI-ready state according to the selected filter.
 */
class ProductListUseCase(
    val productListRepository: PaidProductListStore,
    private val comparatorProvider: ComparatorProvider,
    val connectionChecker: ConnectionChecker
) : ProductListBase(productListRepository) {

    /**
     * Fetches all paid product items and converts them to a list of [UiProductItem]
     * according to the selected [ProductFilter].
     */
    suspend fun fetchProductListState(currentFilter: ProductFilter): ProductListState {
        return when (val result = productListRepository.fetchPaidItems()) {
            PaidProductItemsResult.Empty -> ProductListState.EmptyState
            PaidProductItemsResult.NoSelectedFarmsError -> ProductListState.FarmAccessErrorState
            is PaidProductItemsResult.Success -> buildProductListState(currentFilter, result.items)
        }
    }

    fun buildProductListState(
        currentFilter: ProductFilter,
        items: List<PaidProductItem>
    ): ProductListState {
        val uiItems = when (currentFilter) {
            ProductFilter.DATE -> {
                val sorted = items.sortedWith(comparatorProvider.dateComparator())
                sorted.map { UiProductItem.PaidItem(it) }
            }

            ProductFilter.PRODUCT_GROUP -> {
                // groupBy keeps keys in first-seen order and items in sorted order, so groups
                // follow the group comparator; e.g. sorted groups A, A, B give Header A, two
                // items, Header B, one item.
                val grouped = items.sortedWith(comparatorProvider.groupComparator())
                    .groupBy { it.productGroup }
                buildList<UiProductItem> {
                    grouped.forEach { (group, items) ->
                        add(UiProductItem.Header(group ?: "N/A"))
                        addAll(items.map { UiProductItem.PaidItem(it) })
                    }
                }
            }

            else -> {
                // This fallback covers every filter other than DATE and PRODUCT_GROUP.
                val sorted = items.sortedWith(PaidProductItemNameComparator())
                sorted.map { UiProductItem.PaidItem(it) }
            }
        }
        // Every filter branch ends here, so an empty item list still yields SuccessState with no
        // rows.
        return ProductListState.SuccessState(uiItems)
    }

    suspend fun fetchProductListOrEmpty(currentFilter: ProductFilter): ProductListState {
        val result = productListRepository.refreshPaidItems()
        // Empty and error results both become an empty list, so callers get SuccessState instead
        // of EmptyState or FarmAccessErrorState.
        val paidItems = (result as? PaidProductItemsResult.Success)?.items.orEmpty()
        return buildProductListState(currentFilter, paidItems)
    }
}
