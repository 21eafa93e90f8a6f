/*
 * Table indexed by LoadType ordinal and filled once at class load: ordinals 0, 1 and 2 map to 1, 2
 * and 3, and any further slot stays 0.
 */
package app.paging;

import androidx.paging.LoadType;

public abstract class LoadTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[LoadType.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
