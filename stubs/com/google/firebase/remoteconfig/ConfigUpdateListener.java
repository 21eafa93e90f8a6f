// Stand-in for Firebase Remote Config (not served by any registry here): listener of real-time
// config updates (with no server, none arrive).
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

public interface ConfigUpdateListener {
    void onUpdate(@NonNull ConfigUpdate configUpdate);

    void onError(@NonNull FirebaseRemoteConfigException error);
}
