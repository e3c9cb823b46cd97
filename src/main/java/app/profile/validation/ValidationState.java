package app.profile.validation;

import l.k.i;

public final class ValidationState {

    /**
     * Public, non-final fields: any caller may reassign them after construction.
     */
    public i<Integer> nameValid;
    public i<Integer> emailValid;
    public i<Integer> phoneValid;

    public ValidationState() {
        nameValid = new i<>(0);
        emailValid = new i<>(0);
        phoneValid = new i<>(0);
    }
}
