package app.library3;

import app.theme.AppColors;

public abstract class ThemeBackgroundHolder {
    /**
     * Shared default, also used as the navigation bar color on older Android versions.
     */
    public static final ThemeBackgroundColors DefaultBackground = new ThemeBackgroundColors(androidx.compose.ui.graphics.ColorKt.Color(4294967295L), AppColors.secondaryBackground);

    /** The background colors the screens draw with now: the shared default. */
    public static final ThemeBackgroundColors current = DefaultBackground;
}
