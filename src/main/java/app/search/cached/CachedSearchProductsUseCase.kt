package app.search.cached

import app.product.lookup.ProductLookupRepository
import app.search.base.BaseSearchProductsUseCase

/**
 * Keeps its own reference to the repository as well as the base's.
 */
class CachedSearchProductsUseCase(
    private val searchProductsRepository: ProductLookupRepository
) : BaseSearchProductsUseCase(searchProductsRepository)
