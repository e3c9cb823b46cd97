/*
 * Pairs each product filter with a string key and looks filters up by that key.
 */
package dk.ixnefen.scanner.presentation.model

enum class ProductFilter(val value: String) {
    DATE("scanDate"),
    COLOR("colorId"),
    PRODUCT_NAME("productName"),
    PRODUCT_GROUP("productGroup");

    companion object Create {
        /**
         * An unknown key throws NoSuchElementException.
         */
        fun from(sourceValue: String) = values().first { it.value == sourceValue }
    }
}
