/*
 * Adapts a ProductDetailsRepository to the ProductDetailsSource contract by wrapping every
 * ProductDetails as a FreeProductDetailsItem. Observation goes through a hand-written Flow and
 * FlowCollector pair that maps each emitted list. Loading a single product calls the repository's
 * insert and returns zero or one item. The source keeps no state beyond the repository.
 */
package app.domain.details

import app.product.details.source.ProductDetailsSource
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.details.ProductDetails
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The repository is a public val, so callers can reach it directly; every call goes straight
 * through to it with no caching.
 */
class FreeProductDetailsSource(
    val productDetailsRepository: ProductDetailsRepository
) : ProductDetailsSource() {
    /**
     * Each list emitted by getAllProductDetails is re-emitted with every entry wrapped as a
     * FreeProductDetailsItem. The base flow runs once for each collector.
     */
    override suspend fun observeProductDetails(): Flow<List<ProductDetailsItem.FreeProductDetailsItem>> {
        // getAllProductDetails is called when observeProductDetails runs, but its flow is
        // collected only later, once for each collector of the returned flow.
        return FreeProductDetailsFlow(productDetailsRepository.getAllProductDetails())
    }

    override suspend fun loadProductDetails(shortProductInfo: ShortProductInfo): List<ProductDetailsItem> {
        // The details come from the insert call. A null result gives an empty list rather than an
        // error, so callers get zero or one item.
        val productDetails = productDetailsRepository.insertProductDetails(
            shortProductInfo.productId,
            shortProductInfo.offRegNo,
            shortProductInfo.packageSize,
            shortProductInfo.eAN13Code
        )

        return if (productDetails != null)
            listOf(ProductDetailsItem.FreeProductDetailsItem(productDetails))
        else emptyList()
    }

    /**
     * Works like mapping the base flow. The base flow is collected only when this flow is
     * collected, and cancellation and exceptions pass through unchanged.
     */
    private class FreeProductDetailsFlow(
        private val baseFlow : Flow<List<ProductDetails>>
    ) : Flow<List<ProductDetailsItem.FreeProductDetailsItem>> {
        /**
         * Collects the given flow using a custom collector that maps values from the base flow.
         */
        override suspend fun collect(collector: FlowCollector<List<ProductDetailsItem.FreeProductDetailsItem>>) {
            // A new collector wrapper is made for each collect call, so concurrent collectors
            // share no state; collect returns when the base flow completes.
            baseFlow.collect(FreeProductDetailsCollector(collector))
        }

        /**
         * Receives a list of ProductDetails from the base flow and maps them to FreeProductDetailsItem,
         * then emits them to the wrapped custom collector.
         */
        private class FreeProductDetailsCollector(
            private val collector: FlowCollector<List<ProductDetailsItem.FreeProductDetailsItem>>
        ) : FlowCollector<List<ProductDetails>> {
            /**
             * Maps each element of the input list to a FreeProductDetailsItem and
             * emits the result to the wrapped collector.
             */
            override suspend fun emit(value: List<ProductDetails>) {
                // Size and order are kept. An empty list from the base flow still emits an empty
                // list.
                val mappedList = value.map { details ->
                    ProductDetailsItem.FreeProductDetailsItem(details)
                }

                // emit suspends until the downstream collector has handled the list, so the base
                // flow cannot run ahead of its consumer.
                collector.emit(mappedList)
            }
        }
    }
}
