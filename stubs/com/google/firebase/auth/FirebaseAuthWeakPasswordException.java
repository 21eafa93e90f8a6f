// Stand-in for Firebase Auth (not served by any registry here): a password that is too short.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    @Nullable private final String reason;

    public FirebaseAuthWeakPasswordException(@NonNull String code, @NonNull String message, @Nullable String reason) {
        super(code, message);
        this.reason = reason;
    }

    @Nullable
    public String getReason() {
        return reason;
    }
}
