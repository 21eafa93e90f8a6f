// Stand-in for Cloud Firestore (not served by any registry here): marker type of the cache settings.
package com.google.firebase.firestore;

public interface LocalCacheSettings {
}
