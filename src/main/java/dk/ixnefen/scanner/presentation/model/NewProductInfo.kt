package dk.ixnefen.scanner.presentation.model

import java.io.Serializable

/**
 * Serializable; constructing with no argument leaves the barcode null.
 */
data class NewProductInfo(
    /**
     * Barcode of the product, if one is known
     * */
    val barcode: String? = null
) : Serializable
