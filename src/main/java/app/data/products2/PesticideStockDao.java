package app.data.products2;

import dk.ixnefen.persistence.models.CachedPesticideStock;
import dk.ixnefen.persistence.models.CachedStocksWithProducts;

import h.a.z1.d;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data Access Object for pesticide stock operations.
 */
public interface PesticideStockDao {
    /**
     * Retrieves all pesticide stocks with their products.
     * @return A list of stocks with products.
     */
    Object getStocksWithProducts(Continuation<? super List<CachedStocksWithProducts>> $completion);

    /**
     * Looks up one stock by mapping ID, the same key that deleteStockById takes.
     */
    Object getPesticideStockById(int mappingId, Continuation<? super CachedPesticideStock> $completion);

    /**
     * Observes all pesticide stocks with their products.
     * @return A flow of lists of stocks with products.
     */
    d<List<CachedStocksWithProducts>> observeStocksWithProducts();

    /**
     * Insert a list of pesticide stock items.
     * @param stocks The pesticide stock items to insert.
     * @param $completion Continuation object for coroutines.
     */
    Object insertPesticideStocks(List<CachedPesticideStock> stocks, Continuation<? super Unit> $completion);

    /**
     * Deletes a pesticide stock item by its mapping ID.
     * @param mappingId The mapping ID of the pesticide stock item to delete.
     * @param $completion Continuation object for coroutines.
     */
    Object deleteStockById(int mappingId, Continuation<? super Unit> $completion);

    /**
     * Clear all pesticide stocks.
     *
     * @param $completion Continuation object for coroutines.
     * @return Unit.
     */
    Object clearPesticideStocks(Continuation<? super Unit> $completion);
}
