// Stand-in for Firebase Auth (not served by any registry here): a password that is too short.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public final class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
