package app.imagecapture

import app.category.CategoryMapper
import dk.ixnefen.scanner.presentation.model.details.PaidProductDetails

/**
 * Orders of the paid details pages, the same as the paid stock list's (ComparatorProvider).
 */
class DetailsComparatorProvider {

    /** The product groups in their fixed order (CategoryMapper), then by name within a group. */
    fun groupComparator(): Comparator<PaidProductDetails> =
        compareBy<PaidProductDetails> { CategoryMapper.fromCategoryName(it.productGroup) }.thenBy { it.productName }

    /** The last added first: the highest stock id; a product without stock last. */
    fun primaryComparator(): Comparator<PaidProductDetails> =
        compareByDescending<PaidProductDetails, Int?>(nullsFirst()) { it.stockId }
}
