package app.product.filter

import dk.ixnefen.scanner.presentation.model.ProductFilter

/**
 * Store for product filters.
 */
interface ProductFilterStore {
    /**
     * Load filter label.
     */
    suspend fun loadFilterLabel(): String?

    /**
     * Get current product filter.
     */
    fun getFilter(): ProductFilter

    /**
     * Set product filter.
     */
    fun setFilter(productFilter: ProductFilter)
}
