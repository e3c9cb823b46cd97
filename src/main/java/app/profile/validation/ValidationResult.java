/*
 * Enumerates validation outcomes: valid, one failure per field, or not yet checked.
 */
package app.profile.validation;

public enum ValidationResult {
    VALID,
    NAME_NOT_VALID,
    EMAIL_NOT_VALID,
    PHONE_NOT_VALID,
    NOT_VALIDATED
}
