/*
 * Passes the given ProductDetails unchanged to saveProductDetails on the repository held by the
 * view model's productDetailsUseCase.
 */
package productdetails.list

import dk.ixnefen.scanner.presentation.model.details.ProductDetails

/**
 * Suspends until the repository call returns, going through the view model's repository.
 */
suspend fun FreeProductDetailsViewModel.deleteScannedProduct(productInfo: ProductDetails) {
    productDetailsUseCase.productDetailsRepository.saveProductDetails(productInfo)
}
