/*
 * Table that maps a Gender ordinal to a switch case number: Male 1, Female 2, Other 3. Any
 * constant not listed reads 0.
 */
package app.library.ui;

import com.dorbelia.core.models.Gender;

public abstract class GenderMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Gender.values().length];
        mapping[Gender.Male.ordinal()] = 1;
        mapping[Gender.Female.ordinal()] = 2;
        mapping[Gender.Other.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
