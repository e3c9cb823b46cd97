/*
 * Runs one stock-creation request: it posts in-progress, passes the event's name, product id,
 * quantity and unit code to the repository, then posts the returned network state.
 */
package app.productdetails.stock

import dk.ixnefen.scanner.domain.products.details.models.CreateStockEvent

class CreateStockAction(
    private val viewModel: PaidProductDetailsViewModel,
    private val event: CreateStockEvent
) {
    suspend operator fun invoke() {
        viewModel.postInProgress()
        val repository = viewModel.paidProductDetailsUseCase.paidProductRepository
        val networkActionState = repository.createStock(
            event.stockName,
            event.productId,
            event.quantity,
            event.unitTypeCode
        )
        viewModel.postState(networkActionState)
    }
}
