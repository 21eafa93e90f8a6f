// Stand-in for Firebase Remote Config (not served by any registry here): the keys a config update
// changed.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import java.util.Set;

public abstract class ConfigUpdate {
    @NonNull
    public abstract Set<String> getUpdatedKeys();
}
