// Stand-in for Firebase Auth (not served by any registry here): profile data of a user or of one
// of its sign-in providers.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UserInfo {
    @NonNull String getProviderId();
    @Nullable String getDisplayName();
    @Nullable String getEmail();
}
