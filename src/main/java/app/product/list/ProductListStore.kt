package app.product.list

import app.product.filter.ProductFilterStore
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.list.ProductItem
import kotlinx.coroutines.flow.Flow

/**
 * Store for managing product list.
 */
interface ProductListStore : ProductFilterStore {
    /**
     * List product items.
     */
    suspend fun listProductItems(filter: ProductFilter): Flow<List<ProductItem>>

    /**
     * Delete products by IDs.
     */
    suspend fun deleteProducts(productIds: List<Long>)
}
