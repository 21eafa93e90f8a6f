/*
 * Table that maps an AuthProvider ordinal to a switch case number: Firebase 1, Google 2, Facebook
 * 3. Any constant not listed reads 0.
 */
package app.library.ui;

import com.dorbelia.core.models.AuthProvider;

public abstract class AuthProviderMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AuthProvider.values().length];
        mapping[AuthProvider.Firebase.ordinal()] = 1;
        mapping[AuthProvider.Google.ordinal()] = 2;
        mapping[AuthProvider.Facebook.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
