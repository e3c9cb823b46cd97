package dk.ixnefen.scanner.presentation.model

/**
 * Only barcode may be null and is optional; imgPaths must always be passed.
 */
data class NewProductData(

    val name: String,
    val email: String,
    val phone: String,

    /**
     * Barcode of the product, if one is known
     * */
    val barcode: String? = null,

    /**
     * File paths to product images
     * */
    val imgPaths: List<String>
)
