/*
 * Maps each ReaderSettingsV2.Font ordinal to a case number: Georgia is 1, OpenDyslexic 2, Roboto 3
 * and None 4. Any other constant stays 0.
 */
package app.reader.ui;

import com.dorbelia.core.models.ReaderSettingsV2;

public abstract class FontSwitchMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the enum at run time, so every ordinal is a valid index. Each
        // catch lets loading go on if that constant is absent.
        int[] mapping = new int[ReaderSettingsV2.Font.values().length];
        try {
            mapping[ReaderSettingsV2.Font.Georgia.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReaderSettingsV2.Font.OpenDyslexic.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReaderSettingsV2.Font.Roboto.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReaderSettingsV2.Font.None.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
