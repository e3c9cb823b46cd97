// Stands in for Firebase ML's FirebaseMLException (firebase-ml-common, not on Maven Central):
// the error a detector reports, with its status code.
package com.google.firebase.ml.common;

public class FirebaseMLException extends Exception {
    private final int code;

    public FirebaseMLException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
