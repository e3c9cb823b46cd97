/*
 * JvmName makes Java callers reach this top-level function as ProductFilters.toProductFilter.
 */
@file:JvmName("ProductFilters")

package app.data

import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.scanner.presentation.model.ProductFilter

/**
 * The filter of the filter sheet's checked radio button; the inverse of the sheet's binding
 * (chkDate, chkColor, chkProductGroup, and chkAlphabet for the name order).
 */
fun toProductFilter(radioId: Int): ProductFilter = when (radioId) {
    // Any id not listed, chkAlphabet or otherwise, falls to PRODUCT_NAME, so the mapping never
    // throws.
    R.id.chkDate -> ProductFilter.DATE
    R.id.chkColor -> ProductFilter.COLOR
    R.id.chkProductGroup -> ProductFilter.PRODUCT_GROUP
    else -> ProductFilter.PRODUCT_NAME
}
