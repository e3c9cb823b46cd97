package app.data.remote;

import dk.ixnefen.api.datasource.model.stock.CreateStockResponse;
import dk.ixnefen.api.datasource.model.stock.PesticideStockEntity;
import dk.ixnefen.core.model.DataResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import m.i0;

/**
 * Every call is scoped to a farm id and suspends, delivering its result wrapped in DataResult.
 */
public interface PesticideStockDataSource {
    Object getPesticideStocks(int farmId, int page, Continuation<? super DataResult<? extends List<PesticideStockEntity>>> continuation);

    /**
     * amount is a double so fractional quantities pass through, while price is a whole int.
     */
    Object createStock(final int farmId, final String request, final int price, final double amount, final int measureUnit, final Continuation<? super DataResult<CreateStockResponse>> continuation);

    Object updateStock(final int farmId, final int stockId, final double amount, final Continuation<? super DataResult<? extends i0>> continuation);

    Object deleteStock(final int farmId, final int stockId, final Continuation<? super DataResult<? extends i0>> continuation);
}
