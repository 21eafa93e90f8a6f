// Stand-in for Firebase Auth (not served by any registry here): a credential from a sign-in
// provider (e-mail/password, Google, Facebook, OAuth).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class AuthCredential {
    final String provider;
    @Nullable final String email;
    @Nullable final String secret;
    @Nullable final String idToken;
    @Nullable final String accessToken;

    AuthCredential(String provider, @Nullable String email, @Nullable String secret,
                   @Nullable String idToken, @Nullable String accessToken) {
        this.provider = provider;
        this.email = email;
        this.secret = secret;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
