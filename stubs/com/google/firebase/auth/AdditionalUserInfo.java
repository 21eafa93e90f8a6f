// Stand-in for Firebase Auth (not served by any registry here): extra facts about a sign-in.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import java.util.Map;

public interface AdditionalUserInfo {
    @Nullable String getProviderId();
    @Nullable Map<String, Object> getProfile();
    @Nullable String getUsername();
    boolean isNewUser();
}
