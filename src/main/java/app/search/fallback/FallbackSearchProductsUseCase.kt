/*
 * Subclass that forwards its lookup repository to BaseSearchProductsUseCase and adds no members of
 * its own.
 */
package app.search.fallback

import app.product.lookup.ProductLookupRepository
import app.search.base.BaseSearchProductsUseCase

class FallbackSearchProductsUseCase(
    searchProductsRepository: ProductLookupRepository
) : BaseSearchProductsUseCase(searchProductsRepository)
