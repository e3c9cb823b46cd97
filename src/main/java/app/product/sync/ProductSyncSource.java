package app.product.sync;

import dk.ixnefen.api.datasource.model.ProductEntity;
import dk.ixnefen.core.model.DataResult;
import dk.ixnefen.sync.data.model.LastSyncData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ProductSyncSource {
    Object downloadProducts(Continuation<? super DataResult<? extends List<ProductEntity>>> continuation);

    Object getLastSyncData(Continuation<? super LastSyncData> continuation);

    Object getLastSyncTime(Continuation<? super Long> continuation);

    /**
     * The only call here that does not suspend, so it needs no coroutine.
     */
    boolean isSyncRequired();
}
