/*
 * Suspending local product storage: counts the stored products and saves a list of them.
 */
package app.product.local

import dk.ixnefen.core.model.product.Product

interface ProductLocalStore {
    /**
     * The count arrives as a boxed Integer through the continuation, not as an int.
     */
    suspend fun countProducts(): Int

    suspend fun saveProducts(products: List<Product>)
}
