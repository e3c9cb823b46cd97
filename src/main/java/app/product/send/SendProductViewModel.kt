/*
 * Holds the send-product form. The contact fields start from the stored user profile and are bound
 * as observables, while productCodes collects the codes to send. sendProduct hands the whole model
 * to a new SendProductRoutine, which reads these fields and reports progress through sendState.
 */
package app.product.send

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.product.create.SendProductWithPhotoUseCase
import app.profile.validation.ProfileValidator
import app.profile.validation.ValidationResult
import app.ui.base.CallbackViewModel
import dk.ixnefen.profile.datasource.model.UserProfile
import dk.ixnefen.scanner.presentation.model.NewProductInfo
import dk.ixnefen.scanner.presentation.model.state.SendProductState

class SendProductViewModel (val sendProductUseCase: SendProductWithPhotoUseCase, val profileValidator: ProfileValidator) : CallbackViewModel() {

    var productInfo: NewProductInfo? = null

    /**
     * Read once at construction and copied into the form fields by the init block, which runs
     * after these initializers.
     */
    var userProfile: UserProfile = sendProductUseCase.profileRepository.getUserProfile()

    /**
     * Observable variables
     */
    var name = ObservableField("")
    var email = ObservableField("")
    var phone = ObservableField("")
    var sendState = MutableLiveData<SendProductState>()
    var validationState = MutableLiveData<ValidationResult>()
    var products: MutableLiveData<List<String>> = MutableLiveData()
    val productCodes : MutableList<String> = mutableListOf()

    init {
        name.set(userProfile.name)
        email.set(userProfile.email)
        phone.set(userProfile.phone)
    }

    /** The photos taken, the same list as [productCodes]. */
    val images: MutableList<String>
        get() = productCodes

    /** Where the form's validation result is posted; the same as [validationState]. */
    val validationError: MutableLiveData<ValidationResult>
        get() = validationState

    /**
     * Suspends until the product is sent; call it on the main thread, since the routine assigns
     * sendState.value, which LiveData accepts only there.
     */
    suspend fun sendProduct() = SendProductRoutine(this).run()

}
