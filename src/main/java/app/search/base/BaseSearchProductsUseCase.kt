/*
 * Open base class holding a product lookup repository as a public property.
 */
package app.search.base

import app.product.lookup.ProductLookupRepository

open class BaseSearchProductsUseCase(
    val searchProductsRepository: ProductLookupRepository,
) {
}
