/*
 * Gender ordinal-to-case table with the same numbering as GenderMapping (Male 1, Female 2, Other
 * 3), kept in its own array; unlisted constants read 0.
 */
package app.library.ui;

import com.dorbelia.core.models.Gender;

public abstract class GenderMappingBackup {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Gender.values().length];
        mapping[Gender.Male.ordinal()] = 1;
        mapping[Gender.Female.ordinal()] = 2;
        mapping[Gender.Other.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
