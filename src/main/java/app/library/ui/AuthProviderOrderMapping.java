/*
 * Table that maps an AuthProvider ordinal to a switch case number in reverse order: Facebook 1,
 * Google 2, Firebase 3. Any unlisted constant reads 0.
 */
package app.library.ui;

import com.dorbelia.core.models.AuthProvider;

public abstract class AuthProviderOrderMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AuthProvider.values().length];
        mapping[AuthProvider.Facebook.ordinal()] = 1;
        mapping[AuthProvider.Google.ordinal()] = 2;
        mapping[AuthProvider.Firebase.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
