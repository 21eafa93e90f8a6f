// Stand-in for Cloud Firestore (not served by any registry here): persistent cache settings. The
// in-memory replacement keeps everything in memory; the size is only recorded.
package com.google.firebase.firestore;

public final class PersistentCacheSettings implements LocalCacheSettings {
    private final long sizeBytes;

    private PersistentCacheSettings(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PersistentCacheSettings && ((PersistentCacheSettings) o).sizeBytes == sizeBytes;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(sizeBytes);
    }

    public static final class Builder {
        private long sizeBytes = 100L * 1024 * 1024;

        private Builder() {}

        public Builder setSizeBytes(long size) {
            this.sizeBytes = size;
            return this;
        }

        public PersistentCacheSettings build() {
            return new PersistentCacheSettings(sizeBytes);
        }
    }
}
