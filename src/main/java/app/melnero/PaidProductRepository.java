package app.melnero;

import dk.ixnefen.scanner.presentation.model.ProductFilter;
import dk.ixnefen.scanner.presentation.model.details.PaidProductDetails;
import dk.ixnefen.scanner.presentation.model.state.NetworkActionState;

import h.a.z1.d;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Repository for paid products.
 */
public interface PaidProductRepository {
    
    /**
     * Execute a purchase transaction.
     * 
     * @param code Purchase code
     * @param productId Product ID
     * @param price Product price
     * @param quantity Purchase quantity
     * @param $completion Continuation
     * @return Network action state
     */
    Object submitPurchase(String code, int productId, double price, int quantity, Continuation<? super NetworkActionState> $completion);

    /**
     * Fetch paid product state by ID.
     * 
     * @param id Paid product ID
     * @param $completion Continuation
     * @return Network action state
     */
    Object fetchPaidProductState(int id, Continuation<? super NetworkActionState> $completion);

    /**
     * Create a new paid product.
     * 
     * @param farmId Farm ID
     * @param productName Product name
     * @param price Product price
     * @param qrCode Product QR code
     * @param $completion Continuation
     * @return Created product details
     */
    Object createPaidProduct(int farmId, String productName, double price, String qrCode, Continuation<? super PaidProductDetails> $completion);

    /**
     * Update paid product price.
     * 
     * @param paidProductId Paid product ID
     * @param price New price
     * @param $completion Continuation
     * @return Network action state
     */
    Object updatePaidProductPrice(int paidProductId, double price, Continuation<? super NetworkActionState> $completion);

    /**
     * Observe paid products.
     * 
     * @param $completion Continuation
     * @return Flow of paid product details list
     */
    Object observeMelneRo(Continuation<? super d<? extends List<PaidProductDetails>>> $completion);

    /**
     * Get product filter.
     * 
     * @return Product filter
     */
    ProductFilter getFilter();
}
