// Stand-in for Cloud Functions for Firebase (not served by any registry here): the error a callable
// fails with, with its status code.
package com.google.firebase.functions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseException;

public class FirebaseFunctionsException extends FirebaseException {
    public enum Code {
        INVALID_ARGUMENT,
        NOT_FOUND,
        ALREADY_EXISTS,
        PERMISSION_DENIED,
        FAILED_PRECONDITION,
        INTERNAL,
        UNAUTHENTICATED
    }

    private final Code code;

    public FirebaseFunctionsException(@NonNull String message, @NonNull Code code) {
        super(message);
        this.code = code;
    }

    public FirebaseFunctionsException(@NonNull String message, @NonNull Code code, @Nullable Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    @NonNull
    public Code getCode() {
        return code;
    }
}
