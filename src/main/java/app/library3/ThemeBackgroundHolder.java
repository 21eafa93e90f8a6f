package app.library3;

import app.theme.AppColors;

public abstract class ThemeBackgroundHolder {
    /**
     * Shared default, also used as the navigation bar color on older Android versions.
     */
    public static final ThemeBackgroundColors DefaultBackground = new ThemeBackgroundColors(androidx.compose.ui.graphics.ColorKt.Color(4294967295L), AppColors.secondaryBackground);
}
