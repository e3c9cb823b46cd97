/*
 * Contract for stock changes: one callback for a created stock entry and one for an updated entry.
 */
package app.productdetails.ui;

import dk.ixnefen.scanner.domain.products.details.models.CreateStockEvent;
import dk.ixnefen.scanner.domain.products.details.models.UpdateStockEvent;

public interface StockEventListener {
    void onStockCreated(CreateStockEvent createStockEvent);

    void onStockUpdated(UpdateStockEvent updateStockEvent);
}
