/*
 * Declares checking a UserProfile into a ValidationResult and exposing observable ValidationState.
 */
package app.profile.validation;

import dk.ixnefen.profile.datasource.model.UserProfile;

public interface ProfileValidator {
    ValidationResult validate(UserProfile profile);

    ValidationState getValidationState();
}
