/*
 * Turns the repository's paid products into detail items in two ways. observeProductDetails maps
 * each emitted list, sorting it by the filter the repository returns at that moment.
 * loadProductDetails asks the repository to create a paid product from scanned product info and
 * wraps the result. The connection checker is held as a public property and not used here.
 */
package app.product.details

import app.common.state.ConnectionChecker
import app.imagecapture.DetailsComparatorProvider
import app.product.details.source.ProductDetailsSource
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.ShortProductInfo
import dk.ixnefen.scanner.presentation.model.details.ProductDetailsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Supplies paid products as detail items, ordered by the filter the repository holds.
 */
class PaidProductDetailsUseCase constructor(
    private val paidProductDetailsRepository: PaidProductRepository,
    private val comparatorProvider: DetailsComparatorProvider,
    val connectionChecker: ConnectionChecker,
) : ProductDetailsSource() {

    /** The stock actions of the details screen (create, count, delete) go to the paid products' repository. */
    val paidProductRepository: PaidProductRepository get() = paidProductDetailsRepository

    /**
     * The filter is read again for each emitted list, so a filter change takes effect at the next
     * emission, not at once.
     */
    override suspend fun observeProductDetails(): Flow<List<ProductDetailsItem.PaidProductDetailsItem>> =
        paidProductDetailsRepository.observePaidProductDetails()
        .map { products ->
            when (paidProductDetailsRepository.getFilter()) {
                ProductFilter.PRODUCT_NAME -> {
                    products.sortedWith(PaidProductDetailsNameComparator())
                        .map { ProductDetailsItem.PaidProductDetailsItem(it) }
                }
                ProductFilter.PRODUCT_GROUP -> {
                    // groupBy keeps first-seen group order and the order within each group, so
                    // sorted [A1, B1, A2] becomes [A1, A2, B1].
                    val sortedList =
                        products.sortedWith(comparatorProvider.groupComparator())
                            .groupBy { it.productGroup }
                            .toList().flatMap { it.second }.map { ProductDetailsItem.PaidProductDetailsItem(it) }
                    sortedList
                }
                // Highest stockId first, and a null stockId last: ids 4, null and 7 sort as 7, 4,
                // null.
                ProductFilter.DATE -> {
                    products.sortedWith(comparatorProvider.primaryComparator()).map { ProductDetailsItem.PaidProductDetailsItem(it) }
                }
                else -> {
                    // Any other filter falls back to the same name order as PRODUCT_NAME.
                    products.sortedWith(PaidProductDetailsNameComparator())
                        .map { ProductDetailsItem.PaidProductDetailsItem(it) }
                }
            }
        }

    /**
     * Returns at most one item: the paid product that createPaidProduct returns for the scanned
     * product's id, registration number, package size and EAN-13 code.
     */
    override suspend fun loadProductDetails(shortProductInfo: ShortProductInfo): List<ProductDetailsItem> {
        val existingProductFromOtherAlgorithm = paidProductDetailsRepository.createPaidProduct(
            shortProductInfo.productId,
            shortProductInfo.offRegNo,
            shortProductInfo.packageSize,
            shortProductInfo.eAN13Code,
        )

        // A null result from createPaidProduct yields an empty list, not an error.
        return existingProductFromOtherAlgorithm?.let {
            listOf(
                ProductDetailsItem.PaidProductDetailsItem(it),
            )
        } ?: emptyList()
    }
}
