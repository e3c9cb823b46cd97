/*
 * Serves product lookups and saves from a ProductCacheDao. Lookups by code and by name pass the
 * query straight to the DAO and convert each returned row with toProductDetails, keeping the DAO's
 * order. Saving builds a ScannedProduct row from the details.
 */
package app.products.search

import app.category.CategoryMapper.toCategoryCode
import app.data.cache.ProductCacheDao
import app.product.lookup.ProductLookupRepository
import app.products.toProductDetails
import dk.ixnefen.persistence.models.ScannedProduct
import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import java.util.Date

class ProductSearchRepository(val searchProductsDataSource: ProductCacheDao) : ProductLookupRepository {

    override suspend fun fetchProductsByCode(query: String): List<ProductDetails> {
        // The query is passed through unchanged, so any trimming or matching rules are the DAO's.
        return searchProductsDataSource.findByNumber(query).map { it.toProductDetails() }
    }

    override suspend fun fetchProductsByName(query: String): List<ProductDetails> {
        return searchProductsDataSource.findByName(query).map { it.toProductDetails() }
    }

    /**
     * Saves the details as a new scanned-product row: id 0, the current time as upload time, the
     * status's sort order for colorId.
     */
    override suspend fun updateProductDetails(details: ProductDetails) {
        searchProductsDataSource.saveScannedProduct(
            with(details) {
                // Fields are read from details through with; only id, scanDate and colorOrderId
                // are not copied straight across.
                ScannedProduct(
                    id = 0,
                    cachedProductId = cachedProductId,
                    prodId = productId,
                    offRegNo = offRegNo,
                    packageSize = packageSize,
                    eAN13Code = eAN13Code,
                    productHashCode = productHashCode,
                    scanDate = Date(),
                    colorOrderId = toCategoryCode(colorId)
                )
            }
        )

    }

}
