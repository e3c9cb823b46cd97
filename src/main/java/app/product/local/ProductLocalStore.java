package app.product.local;

import dk.ixnefen.core.model.product.Product;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProductLocalStore {
    /**
     * The count arrives as a boxed Integer through the continuation, not as an int.
     */
    Object countProducts(Continuation<? super Integer> continuation);

    Object saveProducts(List<Product> products, Continuation<? super Unit> continuation);
}
