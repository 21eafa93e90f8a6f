/*
 * Maps each AppTheme constant's ordinal to a case number from 1 to 9 for a switch over the theme,
 * in order from Sunset to BlackAndWhite.
 */
package app.theme;

import com.dorbelia.core.models.AppTheme;

public abstract class AppThemeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from AppTheme.values() at runtime, so a theme not listed below keeps slot 0, which
        // matches no case.
        int[] mapping = new int[AppTheme.values().length];
        // Each assignment has its own try block, so a constant missing at runtime leaves only that
        // slot at 0.
        try {
            mapping[AppTheme.Sunset.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AppTheme.Flashlight.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AppTheme.ClassicAndWarm.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AppTheme.DigitalTwist.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AppTheme.Bonfire.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AppTheme.Holly.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AppTheme.ClassicAndCool.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AppTheme.ModernTwist.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AppTheme.BlackAndWhite.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
