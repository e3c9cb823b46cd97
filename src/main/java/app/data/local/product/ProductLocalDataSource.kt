/*
 * Adapts ProductScanDao to ProductCacheDao: product lookups by name or EAN-13 number and saving a
 * scanned product go straight to the DAO.
 */
package app.data.local.product

import app.data.cache.ProductCacheDao
import app.data.products.ProductScanDao
import dk.ixnefen.persistence.models.CachedProduct
import dk.ixnefen.persistence.models.ScannedProduct

class ProductLocalDataSource(private val productDao: ProductScanDao) : ProductCacheDao {
    override suspend fun findByName(name: String?): List<CachedProduct?> {
        // A null name throws NullPointerException before the DAO is queried.
        return productDao.findProductsByName(name!!)
    }

    override suspend fun findByNumber(number: String): List<CachedProduct?> {
        return productDao.findProductsByEan13Code(number)
    }

    override suspend fun saveScannedProduct(product: ScannedProduct?) {
        // A null product throws NullPointerException and nothing is inserted.
        productDao.insertScannedProduct(product!!)
    }

}
