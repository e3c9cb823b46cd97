/*
 * Suspending remote product calls, each wrapped in DataResult: one sends a new product entity and
 * returns the raw response body, the other fetches product entities for the given user info.
 */
package app.product.local

import dk.ixnefen.api.datasource.model.ProductEntity
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.sync.datasource.model.NewProductEntity
import dk.ixnefen.sync.datasource.model.UserInfoEntity
import okhttp3.ResponseBody

interface ProductRemoteSource {
    /**
     * Creation yields a DataResult of the raw ResponseBody, not a ProductEntity.
     */
    suspend fun createProduct(newProductEntity: NewProductEntity): DataResult<ResponseBody>

    /**
     * Fetching needs user info, whereas downloadProducts in ProductSyncSource takes none.
     */
    suspend fun fetchProducts(userInfoEntity: UserInfoEntity): DataResult<List<ProductEntity>>
}
