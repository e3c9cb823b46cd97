/*
 * Supplies PRODUCT_GROUP as the default filter and reads it again on each access.
 */
@file:JvmName("ProductFilterKt")

package dk.ixnefen.scanner.presentation.model

val defaultProductFilter: ProductFilter
    get() = ProductFilter.PRODUCT_GROUP
