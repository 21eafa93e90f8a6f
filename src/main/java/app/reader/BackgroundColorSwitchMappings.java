/*
 * Translates each BackgroundColor constant into a fixed case number from 1 to 28, so a switch on
 * the colour can branch on these numbers instead of on ordinals. The array is indexed by ordinal
 * and filled once, when the class is initialised.
 */
package app.reader;

import com.dorbelia.core.models.ReaderSettingsV2;

public abstract class BackgroundColorSwitchMappings {
    /**
     * Indexed by BackgroundColor.ordinal(). A slot holds 0 when its constant was not assigned
     * below, which no case number uses.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the runtime count of constants, so every ordinal has a slot even if the enum
        // has more values than the 28 listed here.
        int[] colors = new int[ReaderSettingsV2.BackgroundColor.values().length];
        // Each assignment has its own try block. If one constant is missing at run time,
        // NoSuchFieldError leaves only that slot at 0 and the remaining colours are still mapped.
        // For example, if Sephia were ordinal 5, colors[5] would be 3.
        try {
            colors[ReaderSettingsV2.BackgroundColor.Blue.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Light.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Sephia.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Dark.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Turquoise.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Yellow.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Peach.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Aquamarine.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.PaleRose.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Gray.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Pink.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Rose.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Gold.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.Purple.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.LightPeach.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.RedOrange.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.PaleBlue.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.LightBlue.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.MediumBlue.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.DarkBlue.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.DarkTurquoise.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.DarkPink.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.MediumDarkBlue.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.LimeGreen.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.DarkGray.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.TrueRed.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            colors[ReaderSettingsV2.BackgroundColor.DarkGreen.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            // None is listed last and gets 28, the highest case number, whatever its ordinal is.
            colors[ReaderSettingsV2.BackgroundColor.None.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        // The array is published only after every slot is filled, so readers never see a partial
        // table.
        $EnumSwitchMapping$0 = colors;
    }
}
