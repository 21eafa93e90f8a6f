/*
 * Switch table over CountryKind, sized to its number of constants. Slot 1 maps to case 1 and slot
 * 0 to case 2; any other slots stay 0.
 */
package app.login2;

public abstract class SelectionKindWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CountryKind.values().length];
        try {
            CountryKind kind = CountryKind.Country;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CountryKind kind = CountryKind.Country;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
