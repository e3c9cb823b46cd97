package app.productdetails.stock

class DeleteStockAction(
    private val viewModel: ProductDetailsViewModel,
    private val stockId: Int
) {
    suspend operator fun invoke() {
        viewModel.postInProgress()
        val useCase = viewModel.paidProductDetailsUseCase.paidProductRepository
        // Whatever outcome the delete returns is posted as the new state.
        val networkActionState = useCase.fetchPaidProductState(stockId)
        viewModel.postState(networkActionState)
    }
}
