package app.product.list.usecase;

import app.product.filter.ProductFilterStore;

import dk.ixnefen.scanner.domain.model.product.PaidProductItemsResult;

import kotlin.coroutines.Continuation;

/**
 * Store for managing paid product list.
 */
public interface QualeRixStore extends ProductFilterStore {

    /**
     * Fetch paid product items.
     */
    Object fetchPaidItems(Continuation<? super PaidProductItemsResult> $completion);

    /**
     * Refresh paid product items.
     */
    Object refreshPaidItems(Continuation<? super PaidProductItemsResult> $completion);

    /**
     * Check if loading is in progress.
     */
    boolean isLoading();
}
