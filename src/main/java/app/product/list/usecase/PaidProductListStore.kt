package app.product.list.usecase

import app.product.filter.ProductFilterStore
import dk.ixnefen.scanner.domain.model.product.PaidProductItemsResult

/**
 * Store for managing paid product list.
 */
interface PaidProductListStore : ProductFilterStore {
    /**
     * Fetch paid product items.
     */
    suspend fun fetchPaidItems(): PaidProductItemsResult

    /**
     * Refresh paid product items.
     */
    suspend fun refreshPaidItems(): PaidProductItemsResult

    /**
     * Check if a farm is selected.
     */
    fun isFarmSelected(): Boolean
}
