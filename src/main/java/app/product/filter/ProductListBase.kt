package app.product.filter

import dk.ixnefen.scanner.presentation.model.ProductFilter

/**
 * The repository is private here, so subclasses keep their own reference.
 */
abstract class ProductListBase(
   private val productListRepository: ProductFilterStore
) {
    /** The filter store the list works under. */
    val productFilterStore: ProductFilterStore
        get() = productListRepository

    fun saveFilter(productFilter: ProductFilter) = productListRepository.setFilter(productFilter)

    /** The e-mail report of the list under the stored filter. */
    suspend fun sendHistory(): String = productListRepository.loadFilterLabel().orEmpty()
}
