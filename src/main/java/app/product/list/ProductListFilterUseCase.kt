/*
 * Turns the store's product stream for a filter into display rows, adding a header before each
 * group only when the filter is PRODUCT_GROUP; every emission is rebuilt into a new list.
 */
package app.product.list

import app.product.filter.ProductListBase
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.list.UiProductItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProductListFilterUseCase(
    private val listRepository: ProductListStore,
) : ProductListBase(listRepository) {
    /** The store that deletes the listed scans. */
    val productDataSource: ProductListStore
        get() = listRepository

    suspend fun filteredProductList(
        filter: ProductFilter,
    ): Flow<List<UiProductItem>> {
        return listRepository.listProductItems(filter)
            .map { products ->
                val productItems = mutableListOf<UiProductItem>()
                if (filter == ProductFilter.PRODUCT_GROUP) {
                    val groupedList =
                        products.groupBy { it.productGroup }
                    groupedList.keys.forEach { key ->
                        productItems.add(UiProductItem.Header(groupName = key ?: "N/A"))
                        groupedList.getValue(key).forEach { product ->
                            productItems.add(UiProductItem.Item(product))
                        }
                    }
                } else {
                    // Other filters keep the store's order with no headers.
                    products.forEach {
                        productItems.add(
                            UiProductItem.Item(it),
                        )
                    }
                }
                productItems
            }
    }
}
