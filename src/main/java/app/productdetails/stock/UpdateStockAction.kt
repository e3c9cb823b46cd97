/*
 * Changes a stock's quantity by sending the event's stock id and quantity to updateStock, with
 * in-progress posted first and the returned network state posted last.
 */
package app.productdetails.stock

import dk.ixnefen.scanner.domain.products.details.models.UpdateStockEvent

class UpdateStockAction(
    private val viewModel: PaidProductDetailsViewModel,
    private val event: UpdateStockEvent
) {
    suspend operator fun invoke() {
        viewModel.postInProgress()
        val repository = viewModel.paidProductDetailsUseCase.paidProductRepository
        val networkActionState = repository.updateStock(event.stockId, event.quantity)
        viewModel.postState(networkActionState)
    }
}
