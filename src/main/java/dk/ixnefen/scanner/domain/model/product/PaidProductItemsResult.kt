/*
 * Outcome of loading paid product items: the loaded items, a no-selected-farms error, or an empty
 * result.
 */
package dk.ixnefen.scanner.domain.model.product

import dk.ixnefen.scanner.presentation.model.list.PaidProductItem

sealed class PaidProductItemsResult {

    data class Success(
        val items: List<PaidProductItem>
    ) : PaidProductItemsResult()

    object NoSelectedFarmsError : PaidProductItemsResult()

    object Empty : PaidProductItemsResult()
}
