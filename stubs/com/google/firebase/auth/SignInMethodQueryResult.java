// Stand-in for Firebase Auth (not served by any registry here): answer of fetchSignInMethodsForEmail.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import java.util.List;

public interface SignInMethodQueryResult {
    @Nullable List<String> getSignInMethods();
}
