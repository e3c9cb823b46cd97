package app.product.lookup

import dk.ixnefen.scanner.presentation.model.details.ProductDetails

/**
 * Repository for looking up product information.
 */
interface ProductLookupRepository {
    /**
     * Hent produktinformationer baseret på navn.
     *
     * @param productName Produktnavn
     * @return Liste af produkter
     */
    suspend fun fetchProductsByName(productName: String): List<ProductDetails>

    /**
     * Hent produktinformationer baseret på streg kode.
     *
     * @param barcode Barcode
     * @return Liste af produkter
     */
    suspend fun fetchProductsByCode(barcode: String): List<ProductDetails>

    /**
     * Opdater produktdetaljer.
     *
     * @param productDetails Produktdetaljer at opdatere
     * @return Unit
     */
    suspend fun updateProductDetails(productDetails: ProductDetails)
}
