/*
 * Backs the local product store with the scan DAO: counting returns the DAO's scan count, and
 * saving copies each domain product field by field into a cached row, then inserts the whole list
 * in one DAO call.
 */
package app.sync

import app.data.products.ProductScanDao
import app.product.local.ProductLocalStore
import dk.ixnefen.core.model.product.Product
import dk.ixnefen.persistence.models.CachedProduct

class CachedProductSaver(private val productsDao: ProductScanDao) : ProductLocalStore {

    override suspend fun countProducts(): Int = productsDao.countScans()

    override suspend fun saveProducts(products: List<Product>) {
        // Every row gets 0 as its first constructor argument, and a null unitTypeCode is stored as
        // 0.
        val cachedProducts = products.map { product ->
            CachedProduct(
                0,
                product.productId,
                product.productName,
                product.offRegNo,
                product.eAN13Code,
                product.packageSize,
                product.registratorId,
                product.registratorName,
                product.registrationTypeId,
                product.registrationTypeName,
                product.regFromDate,
                product.regUntilDate,
                product.colorId,
                product.colorCode,
                product.regUntilBanDate,
                product.productHashCode,
                product.productGroup,
                product.unit,
                product.unitTypeCode ?: 0,
            )
        }
        // An empty input list still reaches the DAO, as an empty list.
        productsDao.insertProducts(cachedProducts)
    }

}
