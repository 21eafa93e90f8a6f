/*
 * Collects spacing values as one shared SpacingScale under several names, plus single Dp constants
 * built by ThemeValues.dp at 8, 16, 24 and 56.
 */
package app.theme;

import ui.spacing.SpacingScale;

public abstract class Dimens {
    /**
     * Six ascending values; the argument order fixes what each SpacingScale slot holds.
     */
    public static final SpacingScale spacing = new SpacingScale(8, 16, 24, 32, 40, 56);

    /*
     * The one scale under the names the callers use for it; plain spacings in dp. Their original
     * values are lost: each is a step the app's scale and screens already use (4, 8, 16, 24, 56).
     */
    public static final SpacingScale standard = spacing;
    /**
     * Every alias holds the very same SpacingScale object as spacing, so identity checks between
     * them hold. spacing must stay declared above them, because Java rejects reading a static
     * field by simple name before its declaration.
     */
    public static final SpacingScale current = spacing;
    public static final SpacingScale Default = spacing;
    public static final SpacingScale DEFAULT = spacing;
    public static final SpacingScale instance = spacing;
    public static final SpacingScale values = spacing;
    public static final SpacingScale shared = spacing;
    public static final SpacingScale genreShelfSpacing = spacing;
    /**
     * Each Dp field calls ThemeValues.dp on its own, so the names that share a value (five at 8,
     * six at 16, three at 24) change one field at a time.
     */
    public static final androidx.compose.ui.unit.Dp small = ThemeValues.dp(8f);
    public static final androidx.compose.ui.unit.Dp spacingSmall = ThemeValues.dp(8f);
    public static final androidx.compose.ui.unit.Dp itemSpacing = ThemeValues.dp(8f);
    public static final androidx.compose.ui.unit.Dp verticalSpacing = ThemeValues.dp(8f);
    public static final androidx.compose.ui.unit.Dp verticalPadding = ThemeValues.dp(8f);
    public static final androidx.compose.ui.unit.Dp medium = ThemeValues.dp(16f);
    public static final androidx.compose.ui.unit.Dp spacingMedium = ThemeValues.dp(16f);
    public static final androidx.compose.ui.unit.Dp contentPadding = ThemeValues.dp(16f);
    public static final androidx.compose.ui.unit.Dp padding = ThemeValues.dp(16f);
    public static final androidx.compose.ui.unit.Dp horizontalPadding = ThemeValues.dp(16f);
    public static final androidx.compose.ui.unit.Dp bottomSpacing = ThemeValues.dp(16f);
    public static final androidx.compose.ui.unit.Dp large = ThemeValues.dp(24f);
    public static final androidx.compose.ui.unit.Dp spacingLarge = ThemeValues.dp(24f);
    public static final androidx.compose.ui.unit.Dp contentSpacing = ThemeValues.dp(24f);
    public static final androidx.compose.ui.unit.Dp containerTopBarHeight = ThemeValues.dp(56f);
}
