/*
 * Subclass of BaseSearchProductsUseCase that only passes its lookup repository to the base
 * constructor.
 */
package app.search.cached

import app.product.lookup.ProductLookupRepository
import app.search.base.BaseSearchProductsUseCase

class CachedSearchProductsUseCase(
    searchProductsRepository: ProductLookupRepository
) : BaseSearchProductsUseCase(searchProductsRepository)
