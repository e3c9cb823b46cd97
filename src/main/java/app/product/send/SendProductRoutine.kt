package app.product.send

import dk.ixnefen.core.model.DataResult
import dk.ixnefen.profile.datasource.model.UserProfile
import dk.ixnefen.scanner.presentation.model.NewProductData
import dk.ixnefen.scanner.presentation.model.state.SendProductState

/*
 * Send logic
 */
class SendProductRoutine(private val viewModel: SendProductViewModel) {

    /**
     * Sets SENDING first and ends in SUCCESS or FAIL. LiveData values set here must be set on the
     * main thread.
     */
    suspend fun run() {
        // Indiamo gli invio
        viewModel.sendState.value = SendProductState.SENDING

        viewModel.sendProductUseCase.also {

            // Otteniamo i dati che sono stati compilati
            val name = viewModel.name.get() ?: ""
            // Empty fields are sent as empty strings rather than null.
            val email = viewModel.email.get() ?: ""
            val phoneNumber = viewModel.phone.get() ?: ""
            val barcode = viewModel.productInfo?.barcode
            val productCodes = viewModel.productCodes

            // The stored profile keeps the trimmed values, the product data the entered ones
            it.profileRepository.setUserProfile(UserProfile(name.trim(), email.trim(), phoneNumber.trim()))
            val result = it.sendProductRepository.createProduct(
                    NewProductData(name, email, phoneNumber, barcode, productCodes)
            )

            // Any result other than DataResult.Success, including errors, ends in FAIL.
            viewModel.sendState.value =
                    if(result is DataResult.Success<*>) SendProductState.SUCCESS else SendProductState.FAIL
        }
    }


}
