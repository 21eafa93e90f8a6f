/*
 * Class-load table indexed by Country ordinal: NotSupported holds 1 and every other slot holds 0.
 */
package app.login;

import com.dorbelia.core.models.Country;

// Ordinal lookup table for switches over Country.
public abstract class CountryEnumMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Country.values().length];
        // If the NotSupported constant is missing, the error is swallowed and every slot stays 0.
        try {
            mapping[Country.NotSupported.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
