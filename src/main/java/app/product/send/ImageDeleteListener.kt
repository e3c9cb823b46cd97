package app.product.send

import dk.ixnefen.scanner.presentation.products.send.SendProductFragment

/**
 * listener on image delete event
 * @param fragment - reference to fragment to update UI
 */
class ImageDeleteListener(private val fragment: SendProductFragment) : (String) -> Unit {

    override fun invoke(imgUri: String) {
        fragment.viewModel.apply {
            // After removing the URI, the same productCodes collection is passed to products.
            productCodes.remove(imgUri)
            products.value = productCodes
        }
    }
}
