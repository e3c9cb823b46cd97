package productdetails.holder

import android.view.View
import dk.ixnefen.scanner.domain.products.details.models.CreateStockEvent
import dk.ixnefen.scanner.domain.products.details.models.UpdateStockEvent

/**
 * Click listener that updates the existing stock item or creates a new one.
 */
class StockButtonListener(val paidViewHolder: PaidProductViewHolder) : View.OnClickListener {
    /**
     * A non-null stockId means an update; only a null stockId creates a new item.
     */
    override fun onClick(view: View?) {
        // Update existing stock item
        if (paidViewHolder.paidProductDetails.stockId != null)
            // The id is narrowed with toInt() for the event.
            paidViewHolder.paidProductDetails.stockId?.let { stockId ->
                paidViewHolder.onStockEditListener.onStockUpdated(
                    UpdateStockEvent(
                        stockId.toInt(),
                        paidViewHolder.readAmount()
                    )
                )
            }
        // Create new stock item based on item in UI
        else
            paidViewHolder.onStockEditListener.onStockCreated(
                CreateStockEvent(
                    paidViewHolder.paidProductDetails.productName
                        ?: "",
                    paidViewHolder.paidProductDetails.pesticideDbProductId,
                    paidViewHolder.readAmount(),
                    paidViewHolder.paidProductDetails.unitTypeCode
                )
            )
    }
}
