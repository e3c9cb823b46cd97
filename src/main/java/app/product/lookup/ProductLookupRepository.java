package app.product.lookup;

import dk.ixnefen.scanner.presentation.model.details.ProductDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Repository for looking up product information.
 */
public interface ProductLookupRepository {

    /**
     * Hent produktinformationer baseret på navn.
     * 
     * @param productName Produktnavn
     * @param $completion Continuation
     * @return Liste af produkter
     */
    Object fetchProductsByName(String productName, Continuation<? super List<ProductDetails>> $completion);

    /**
     * Hent produktinformationer baseret på streg kode.
     * 
     * @param barcode Barcode
     * @param $completion Continuation
     * @return Liste af produkter
     */
    Object fetchProductsByCode(String barcode, Continuation<? super List<ProductDetails>> $completion);

    /**
     * Opdater produktdetaljer.
     * 
     * @param productDetails Produktdetaljer at opdatere
     * @param $completion Continuation
     * @return Unit
     */
    Object updateProductDetails(ProductDetails productDetails, Continuation<? super Unit> $completion);
}
