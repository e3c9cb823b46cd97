/*
 * Implements ProductRepository by passing each call to ProductScanDao, with no caching or state of
 * its own, and loadScans builds its query through buildQuery.
 */
package app.scan.repository

import app.data.products.ProductScanDao
import app.data.products.ProductRepository
import app.scan.query.buildQuery
import dk.ixnefen.persistence.models.CachedProduct
import dk.ixnefen.persistence.models.ScannedProduct
import dk.ixnefen.persistence.models.UsersScan
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import kotlinx.coroutines.flow.Flow

class DaoScanRepository(val productDao: ProductScanDao) : ProductRepository {

    /**
     * Builds a ScannedProduct from the details' ids, registration number, size and codes, with
     * null as the last field, and passes it to deleteScannedProduct.
     */
    override suspend fun saveDetails(details: ProductDetails) {
        productDao.deleteScannedProduct(ScannedProduct(details.scannedProductId, details.cachedProductId, details.productId,
                details.offRegNo, details.packageSize, details.eAN13Code, details.productHashCode, null))
    }

    /**
     * The filter only chooses the ORDER BY, and the DAO returns a Flow of the joined rows.
     */
    override suspend fun loadScans(filter: ProductFilter): Flow<List<UsersScan>> =
            productDao.observeUsersScans(buildQuery(filter))

    override suspend fun insertCachedProduct(productId: Int, offRegNo: String, packageSize: Double, ean13Code: String?): CachedProduct =
        productDao.getOrCreateProduct(productId, offRegNo, packageSize, ean13Code)

    /**
     * Takes the same arguments as insertCachedProduct but returns the DAO's UsersScan.
     */
    override suspend fun insertUsersScan(productId: Int, offRegNo: String, packageSize: Double, ean13Code: String?): UsersScan =
        productDao.addUsersScan(productId, offRegNo, packageSize, ean13Code)
}
