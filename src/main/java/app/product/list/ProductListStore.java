package app.product.list;

import app.product.filter.ProductFilterStore;

import dk.ixnefen.scanner.presentation.model.ProductFilter;
import dk.ixnefen.scanner.presentation.model.list.ProductItem;

import h.a.z1.d;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Store for managing product list.
 */
public interface ProductListStore extends ProductFilterStore {

    /**
     * List product items.
     */
    Object listProductItems(ProductFilter filter, Continuation<? super d<? extends List<ProductItem>>> $completion);

    /**
     * Delete products by IDs.
     */
    Object deleteProducts(List<Long> ProductIds, Continuation<? super Unit> $completion);
}
