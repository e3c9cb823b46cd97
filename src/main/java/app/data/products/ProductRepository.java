package app.data.products;

import dk.ixnefen.persistence.models.CachedProduct;
import dk.ixnefen.persistence.models.UsersScan;
import dk.ixnefen.scanner.presentation.model.ProductFilter;
import dk.ixnefen.scanner.presentation.model.details.ProductDetails;

import h.a.z1.d;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are Kotlin suspend functions seen from Java. Each result comes back through the
 * Continuation, and the return type is Object.
 */
public interface ProductRepository {
    Object insertCachedProduct(int i, String str, double d, String str2, Continuation<? super CachedProduct> continuation);

    Object insertUsersScan(int i, String str, double d, String str2, Continuation<? super UsersScan> continuation);

    Object loadScans(ProductFilter productFilter, Continuation<? super d<? extends List<UsersScan>>> continuation);

    Object saveDetails(ProductDetails productDetails, Continuation<? super Unit> continuation);
}
