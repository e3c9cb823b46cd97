/*
 * Holds one data-binding ObservableField<Integer> for each of name, email and phone, each starting
 * at 0 so a first get() returns 0 rather than null.
 */
package app.profile.validation;

import androidx.databinding.ObservableField;

public final class ValidationState {

    public ObservableField<Integer> nameValid;
    public ObservableField<Integer> emailValid;
    public ObservableField<Integer> phoneValid;

    public ValidationState() {
        nameValid = new ObservableField<>(0);
        emailValid = new ObservableField<>(0);
        phoneValid = new ObservableField<>(0);
    }
}
