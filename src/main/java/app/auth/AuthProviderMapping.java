/*
 * Builds a table from AuthProvider ordinals to case numbers 1, 2 and 3 for Facebook, Google and
 * Microsoft; other providers map to 0.
 */
package app.auth;

import com.dorbelia.core.models.AuthProvider;

public abstract class AuthProviderMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AuthProvider.values().length];
        // Each entry is guarded so that a constant missing at run time leaves its slot at 0
        // instead of failing class loading.
        try {
            mapping[AuthProvider.Facebook.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AuthProvider.Google.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AuthProvider.Microsoft.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
