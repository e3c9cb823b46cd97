/*
 * Checks a profile's name, email and phone. It stores a string resource id, or 0, for each field
 * in one shared ValidationState, and returns the first failing field as a ValidationResult.
 */
package app.profile.validation

import android.util.Patterns
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.profile.datasource.model.UserProfile

class ProfileValidatorImpl : ProfileValidator {

    /**
     * This one state object is reused across calls, and each validate overwrites all three fields.
     */
    private val errors = ValidationState()

    override fun getValidationState(): ValidationState = errors

    override fun validate(profile: UserProfile): ValidationResult {
        val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(profile.email).matches()

        // 0 means no error message is shown
        errors.run {
            nameValid.set(if (profile.name.isNotEmpty()) 0 else R.string.name_error)
            emailValid.set(if (isEmailValid) 0 else R.string.email_error)
            phoneValid.set(if (profile.phone.isNotEmpty()) 0 else R.string.phone_error)
        }

        // The order of checks sets priority: with an empty name and a bad email, NAME_NOT_VALID is
        // returned although both error ids are set.
        return when {
            profile.name.isEmpty() -> ValidationResult.NAME_NOT_VALID
            !isEmailValid -> ValidationResult.EMAIL_NOT_VALID
            profile.phone.isEmpty() -> ValidationResult.PHONE_NOT_VALID
            else -> ValidationResult.VALID
        }
    }
}
