// Stand-in for Firebase Remote Config (not served by any registry here): a value read from the
// defaults the project ships (or the static fallback when a key has none).
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class ConfigValue implements FirebaseRemoteConfigValue {
    private static final Set<String> TRUE = new HashSet<>(Arrays.asList("1", "true", "t", "yes", "y", "on"));
    private static final Set<String> FALSE = new HashSet<>(Arrays.asList("0", "false", "f", "no", "n", "off", ""));

    private final String value;
    private final int source;

    ConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    @Override
    public long asLong() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }

    /**
     * This stub returns the stored value even when the source is static, unlike Firebase Remote
     * Config, which gives the empty string for a static-source value.
     */
    @NonNull
    @Override
    public String asString() {
        return value;
    }

    @Override
    public boolean asBoolean() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return false;
        String v = value.trim().toLowerCase(Locale.ROOT);
        if (TRUE.contains(v)) return true;
        if (FALSE.contains(v)) return false;
        throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
    }

    @Override
    public String toString() {
        return value;
    }
}
