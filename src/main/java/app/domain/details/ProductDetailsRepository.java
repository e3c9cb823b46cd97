package app.domain.details;

import dk.ixnefen.scanner.presentation.model.details.ProductDetails;

import h.a.z1.d;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Repository for managing product details.
 */
public interface ProductDetailsRepository {

    /**
     * Save product details to repository.
     */
    Object saveProductDetails(ProductDetails productDetails, Continuation<? super Unit> $completion);

    /**
     * Observe all product details from repository.
     */
    Object getAllProductDetails(Continuation<? super d<? extends List<ProductDetails>>> $completion);

    /**
     * Insert product details into repository.
     * 
     * @param id Product ID
     * @param productName Product name
     * @param price Product price
     * @param qrCode Product QR code
     * @param $completion Continuation
     * @return Inserted product details
     */
    Object insertProductDetails(int id, String productName, double price, String qrCode, Continuation<? super ProductDetails> $completion);
}
