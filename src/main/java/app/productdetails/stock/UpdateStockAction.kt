package app.productdetails.stock

import dk.ixnefen.scanner.domain.products.details.models.UpdateStockEvent

class UpdateStockAction(
    private val viewModel: ProductDetailsViewModel,
    private val event: UpdateStockEvent
) {
    /**
     * Must run on the main thread, since both posts set the LiveData value directly.
     */
    suspend operator fun invoke() {
        viewModel.postInProgress()
        val useCase = viewModel.paidProductDetailsUseCase.paidProductRepository
        val networkActionState = useCase.updatePaidProductPrice(event.stockId, event.quantity)
        viewModel.postState(networkActionState)
    }
}
