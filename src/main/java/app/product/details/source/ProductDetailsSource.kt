package app.product.details.source;

import dk.ixnefen.scanner.presentation.model.ShortProductInfo;
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem;
import kotlinx.coroutines.flow.Flow

/**
 * Source of product details.
 */
public abstract class ProductDetailsSource {

    /**
     * Observe product details.
     */
    abstract suspend fun observeProductDetails(): Flow<List<ProductDetailsItem>>

    /**
     * Load product details for the given product.
     */
    abstract suspend fun loadProductDetails(productInfo: ShortProductInfo): List<ProductDetailsItem>
}
