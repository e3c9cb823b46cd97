package app.product.local;

import dk.ixnefen.api.datasource.model.ProductEntity;
import dk.ixnefen.core.model.DataResult;
import dk.ixnefen.sync.datasource.model.NewProductEntity;
import dk.ixnefen.sync.datasource.model.UserInfoEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import m.i0;

public interface ProductRemoteSource {
    /**
     * Creation yields a DataResult of i0, not a ProductEntity.
     */
    Object createProduct(NewProductEntity newProductEntity, Continuation<? super DataResult<? extends i0>> continuation);

    /**
     * Fetching needs user info, whereas downloadProducts in ProductSyncSource takes none.
     */
    Object fetchProducts(UserInfoEntity userInfoEntity, Continuation<? super DataResult<? extends List<ProductEntity>>> continuation);
}
