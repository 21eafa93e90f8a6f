// Stand-in for Firebase Remote Config (not served by any registry here): its error type.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
}
