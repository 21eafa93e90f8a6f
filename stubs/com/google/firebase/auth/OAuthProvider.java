// Stand-in for Firebase Auth (not served by any registry here): generic OAuth credentials (the app
// signs in with Microsoft through AppAuth and hands the tokens over).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class OAuthProvider {
    private OAuthProvider() {}

    @NonNull
    public static CredentialBuilder newCredentialBuilder(@NonNull String providerId) {
        return new CredentialBuilder(providerId);
    }

    public static class CredentialBuilder {
        private final String providerId;
        private String idToken;

        CredentialBuilder(String providerId) {
            this.providerId = providerId;
        }

        @NonNull
        public CredentialBuilder setIdToken(@NonNull String idToken) {
            this.idToken = idToken;
            return this;
        }

        @NonNull
        public AuthCredential build() {
            if (idToken == null) {
                throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
            }
            return new AuthCredential(providerId, null, null, idToken, null);
        }
    }
}
