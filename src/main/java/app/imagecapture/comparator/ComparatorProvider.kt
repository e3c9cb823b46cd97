/*
 * Builds the two sort orders for PaidProductItem lists: stockId descending, or CategoryMapper
 * group order and then product name.
 */
package app.imagecapture.comparator

import app.category.CategoryMapper
import dk.ixnefen.scanner.presentation.model.list.PaidProductItem

/**
 * Orders of the paid stock list. A stock has no date, so the newest stock (the highest stock id)
 * stands for the last added.
 */
class ComparatorProvider {

    /**
     * Highest stockId first; ids 3, 9 and 5 sort as 9, 5, 3.
     */
    fun dateComparator(): Comparator<PaidProductItem> = compareByDescending { it.stockId }

    /** The product groups in their fixed order (CategoryMapper), then by name within a group. */
    fun groupComparator(): Comparator<PaidProductItem> =
        compareBy<PaidProductItem> { CategoryMapper.fromCategoryName(it.productGroup) }.thenBy { it.productName }
}
