package productdetails.list

import dk.ixnefen.scanner.presentation.model.details.ProductDetails

/**
 * Suspends until the repository call returns, going through the adapter's repository.
 */
suspend fun ProductDetailsAdapter.loadProductDetailsCoroutine(productInfo: ProductDetails) {
    productDetailsUseCase.productDetailsRepository.saveProductDetails(productInfo)
}
