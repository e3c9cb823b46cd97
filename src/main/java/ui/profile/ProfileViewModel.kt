/*
 * Binds three editable profile fields, seeded once from the repository's stored profile;
 * buildProfile reads them back into a UserProfile.
 */
package ui.profile

import androidx.databinding.ObservableField
import app.farms.sync.ProfileHolder
import app.profile.validation.ProfileValidator
import app.ui.base.CallbackViewModel
import dk.ixnefen.profile.datasource.model.UserProfile

class ProfileViewModel(val profileUseCase: ProfileHolder, val profileValidator: ProfileValidator) :
    CallbackViewModel() {
    var name: ObservableField<String> = ObservableField("")
    var email: ObservableField<String> = ObservableField("")
    var phone: ObservableField<String> = ObservableField("")

    var profile: UserProfile = profileUseCase.repository.getUserProfile()

    /**
     * Runs after the fields above exist, since properties initialize in declaration order.
     */
    init {
        name.set(profile.name)
        email.set(profile.email)
        phone.set(profile.phone)
    }

    /**
     * Trims each value and maps null to empty, so " Ann " gives "Ann".
     */
    fun buildProfile(): UserProfile =
        UserProfile(
            name = name.get()?.trim() ?: "",
            email = email.get()?.trim() ?: "",
            phone = phone.get()?.trim() ?: ""
        )
}
