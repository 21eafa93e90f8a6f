/*
 * Maps ReaderSettingsV2.LineSpacing ordinals to case numbers: Small is 1, Medium 2, Large 3 and
 * any other 0. The array is sized by the enum at run time, and a constant missing then is skipped
 * instead of stopping class loading.
 */
package app.reader.ui;

import com.dorbelia.core.models.ReaderSettingsV2;

public abstract class LineSpacingSwitchMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ReaderSettingsV2.LineSpacing.values().length];
        try {
            mapping[ReaderSettingsV2.LineSpacing.Small.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReaderSettingsV2.LineSpacing.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReaderSettingsV2.LineSpacing.Large.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
