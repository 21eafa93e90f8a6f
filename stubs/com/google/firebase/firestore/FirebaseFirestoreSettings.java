// Stand-in for Cloud Firestore (not served by any registry here): instance settings.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class FirebaseFirestoreSettings {
    @Nullable
    private final LocalCacheSettings cacheSettings;

    private FirebaseFirestoreSettings(Builder builder) {
        this.cacheSettings = builder.cacheSettings;
    }

    /**
     * Only the cache settings are compared here, whereas Cloud Firestore's settings also compare
     * host, SSL and the other options.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FirebaseFirestoreSettings
                && Objects.equals(((FirebaseFirestoreSettings) o).cacheSettings, cacheSettings);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(cacheSettings);
    }

    public static final class Builder {
        private LocalCacheSettings cacheSettings;

        public Builder() {}

        @NonNull
        public Builder setLocalCacheSettings(@NonNull LocalCacheSettings settings) {
            this.cacheSettings = settings;
            return this;
        }

        @NonNull
        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
