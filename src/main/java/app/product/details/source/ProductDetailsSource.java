package app.product.details.source;

import dk.ixnefen.scanner.presentation.model.ShortProductInfo;
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem;

import h.a.z1.d;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Source of product details.
 */
public abstract class ProductDetailsSource {

    /**
     * Observe product details.
     */
    public abstract Object observeProductDetails(Continuation<? super d<? extends List<? extends ProductDetailsItem>>> $completion);

    /**
     * Load product details for the given product.
     */
    public abstract Object loadProductDetails(ShortProductInfo productInfo, Continuation<? super List<? extends ProductDetailsItem>> $completion);
}
