/*
 * Table that turns a DeviceType ordinal into a switch case number: IOS 1, Android 2, Web 3,
 * Invalid 4. Any constant not listed maps to 0.
 */
package app.library.ui;

import com.dorbelia.core.models.DeviceType;

public abstract class DeviceTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DeviceType.values().length];
        mapping[DeviceType.IOS.ordinal()] = 1;
        mapping[DeviceType.Android.ordinal()] = 2;
        mapping[DeviceType.Web.ordinal()] = 3;
        mapping[DeviceType.Invalid.ordinal()] = 4;
        $EnumSwitchMapping$0 = mapping;
    }
}
