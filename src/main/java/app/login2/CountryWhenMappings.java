/*
 * Static table that turns a Country constant's ordinal into a switch case number: Dk 1, No 2, Fi
 * 3, De 4, Se 5, and any other constant 0.
 */
package app.login2;

import com.dorbelia.core.models.Country;

public abstract class CountryWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Country.values().length];
        // Catching NoSuchFieldError lets a constant that is missing at run time leave its slot at
        // 0 instead of failing class setup.
        try {
            mapping[Country.Dk.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Country.No.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Country.Fi.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Country.De.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Country.Se.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
