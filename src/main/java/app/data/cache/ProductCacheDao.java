package app.data.cache;

import dk.ixnefen.persistence.models.CachedProduct;
import dk.ixnefen.persistence.models.ScannedProduct;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProductCacheDao {
    /**
     * Name and number lookups both return lists, because one query can match several cached
     * products.
     */
    Object findByName(String str, Continuation<? super List<CachedProduct>> continuation);

    Object findByNumber(String str, Continuation<? super List<CachedProduct>> continuation);

    Object saveScannedProduct(ScannedProduct scannedProduct, Continuation<? super Unit> continuation);
}
