// Stand-in for Firebase Remote Config (not served by any registry here): one parameter value.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

public interface FirebaseRemoteConfigValue {
    long asLong() throws IllegalArgumentException;
    @NonNull String asString();
    boolean asBoolean() throws IllegalArgumentException;
}
