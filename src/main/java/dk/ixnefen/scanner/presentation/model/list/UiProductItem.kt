/*
 * Lets scanned products, paid products and group headers sit in one sealed list type, each
 * exposing a Long id.
 */
package dk.ixnefen.scanner.presentation.model.list

sealed class UiProductItem {
    abstract val id: Long

    data class Item(val product: ProductItem) : UiProductItem() {
        override val id: Long = product.scannedProductId.toLong()
    }

    data class PaidItem(val product: PaidProductItem) : UiProductItem() {
        override val id: Long = product.stockId.toLong()
    }

    data class Header(val groupName: String) : UiProductItem() {
        /**
         * Equal group names give equal ids, and different names can still hash alike.
         */
        override val id: Long = groupName.hashCode().toLong()
    }
}
