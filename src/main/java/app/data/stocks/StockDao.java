package app.data.stocks;

import dk.ixnefen.persistence.models.CachedPesticideStock;
import dk.ixnefen.persistence.models.CachedStocksWithProducts;

import h.a.z1.d;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are suspend functions, so every result arrives through its Continuation. The Unit-typed
 * calls only signal completion. Stocks are deleted or fetched by one int key.
 */
public interface StockDao {
    Object deletePesticideStock(int i, Continuation<? super Unit> continuation);

    Object clearStocks(Continuation<? super Unit> continuation);

    Object getPesticideStock(int i, Continuation<? super CachedPesticideStock> continuation);

    Object getStocksWithProducts(Continuation<? super List<CachedStocksWithProducts>> continuation);

    Object insertPesticideStocks(List<CachedPesticideStock> list, Continuation<? super Unit> continuation);

    Object observeStocksWithProducts(Continuation<? super d<? extends List<CachedStocksWithProducts>>> continuation);
}
