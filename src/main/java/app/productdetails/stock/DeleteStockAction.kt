/*
 * Deletes one stock by id, posting in-progress before the suspending repository call and the
 * resulting network state after it.
 */
package app.productdetails.stock

class DeleteStockAction(
    private val viewModel: PaidProductDetailsViewModel,
    private val stockId: Int
) {
    suspend operator fun invoke() {
        viewModel.postInProgress()
        val repository = viewModel.paidProductDetailsUseCase.paidProductRepository
        val networkActionState = repository.deleteStock(stockId)
        viewModel.postState(networkActionState)
    }
}
