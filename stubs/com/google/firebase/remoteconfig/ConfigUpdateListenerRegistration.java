// Stand-in for Firebase Remote Config (not served by any registry here): handle of a
// ConfigUpdateListener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
