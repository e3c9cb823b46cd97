package app.product.filter;

import dk.ixnefen.scanner.presentation.model.ProductFilter;

import kotlin.coroutines.Continuation;

/**
 * Store for product filters.
 */
public interface ProductFilterStore {

    /**
     * Load filter label.
     */
    Object loadFilterLabel(Continuation<? super String> $completion);

    /**
     * Get current product filter.
     */
    ProductFilter getFilter();

    /**
     * Set product filter.
     */
    void setFilter(ProductFilter productFilter);
}
