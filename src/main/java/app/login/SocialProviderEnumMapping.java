/*
 * Class-load table indexed by LoginProvider ordinal: Facebook holds 1 and every other slot holds
 * 0.
 */
package app.login;

// Ordinal lookup table for switches over SocialProvider.
public abstract class SocialProviderEnumMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LoginProvider.values().length];
        // If the Facebook constant is missing, the error is swallowed and every slot stays 0.
        try {
            mapping[LoginProvider.Facebook.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
