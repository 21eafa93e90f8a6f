/*
 * Defines the app's colours as static constants in two forms: raw long values packed by
 * ColorKt.Color, and Color objects made by ThemeValues.color. Many names in the second group share
 * a value under different call-site names. Each has its own initializer, though, so editing one
 * name's value leaves its twins unchanged. The long fields are set during class initialization,
 * some in their declarations and the rest in the static block. getColorBlueGrey and getTextColor
 * each hand out a single stored value.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppColors {
    /**
     * ColorKt.Color takes the colour as an ARGB number in a long and returns Compose's packed
     * colour, which Java sees as a long.
     */
    public static final long colorBlueGrey = ColorKt.Color(4279836493L);
    /**
     * Like colorBlueGrey, this is set in its declaration, so it is ready before the static block
     * runs.
     */
    public static final long colorRed = ColorKt.Color(4281153664L);
    /**
     * These nineteen finals, colorBrown through colorSilver, are declared without a value; Java
     * requires the static block to assign each exactly once before initialization ends.
     */
    public static final long colorBrown;
    public static final long colorOrange;
    public static final long colorAmber;
    public static final long colorYellow;
    public static final long colorLime;
    public static final long colorGreen;
    public static final long colorTeal;
    public static final long colorCyan;
    public static final long colorIndigo;
    public static final long colorPurple;
    public static final long colorPink;
    public static final long colorDeepBlue;
    public static final long colorSand;
    public static final long colorCoral;
    public static final long colorSage;
    public static final long colorRose;
    public static final long colorMint;
    public static final long colorNavy;
    public static final long colorSilver;
    /** The light grey behind secondary surfaces (ThemeBackgroundHolder's default). */
    public static final long secondaryBackground = ColorKt.Color(4294111986L);

    static {
        // Static initializers run top to bottom, so this block runs after colorBlueGrey, colorRed
        // and secondaryBackground are set and before any Color object field below.
        ColorKt.Color(4283916441L);
        ColorKt.Color(4286679219L);
        colorBrown = ColorKt.Color(4290823129L);
        colorOrange = ColorKt.Color(4291312730L);
        colorAmber = ColorKt.Color(4293613436L);
        ColorKt.Color(4294021539L);
        ColorKt.Color(4294493644L);
        ColorKt.Color(4293638656L);
        colorYellow = ColorKt.Color(4294821423L);
        colorLime = ColorKt.Color(4294823272L);
        ColorKt.Color(4293912010L);
        colorGreen = ColorKt.Color(4280952098L);
        ColorKt.Color(4283056704L);
        colorTeal = ColorKt.Color(4285491045L);
        colorCyan = ColorKt.Color(4291347908L);
        colorIndigo = ColorKt.Color(4294440695L);
        colorPurple = ColorKt.Color(4292600803L);
        colorPink = ColorKt.Color(4282562920L);
        colorDeepBlue = ColorKt.Color(4283114275L);
        colorSand = ColorKt.Color(4289025315L);
        colorCoral = ColorKt.Color(4291022335L);
        colorSage = ColorKt.Color(4285558896L);
        colorRose = ColorKt.Color(4291284429L);
        colorMint = ColorKt.Color(4293981685L);
        colorNavy = ColorKt.Color(4280981610L);
        ColorKt.Color(4294814511L);
        // colorSilver is the last blank final assigned; any new blank final declared above needs
        // its own assignment in this block.
        colorSilver = ColorKt.Color(4289734439L);
    }

    /**
     * Returns the packed long stored in colorBlueGrey, for callers that read it through a getter.
     */
    public static final long getColorBlueGrey() {
        return colorBlueGrey;
    }

    /*
     * Compose colours the screens read as Color (a boxed Color field reads as Color in Kotlin).
     * Their original values are lost: primary and accent are the theme's colorPrimary/colorSecondary
     * (res/values/styles.xml); the rest are plain choices: dark text, grey muted/disabled states,
     * light backgrounds and dividers.
     */
    public static final androidx.compose.ui.graphics.Color primary = ThemeValues.color(0xFF1A237EL);
    /**
     * Same value as primary and the eight fields after it, up to loadingContent; each line calls
     * ThemeValues.color on its own.
     */
    public static final androidx.compose.ui.graphics.Color Primary = ThemeValues.color(0xFF1A237EL);
    public static final androidx.compose.ui.graphics.Color main = ThemeValues.color(0xFF1A237EL);
    public static final androidx.compose.ui.graphics.Color biblioPrimary = ThemeValues.color(0xFF1A237EL);
    public static final androidx.compose.ui.graphics.Color headline = ThemeValues.color(0xFF1A237EL);
    public static final androidx.compose.ui.graphics.Color statsBar = ThemeValues.color(0xFF1A237EL);
    public static final androidx.compose.ui.graphics.Color progressFill = ThemeValues.color(0xFF1A237EL);
    public static final androidx.compose.ui.graphics.Color tickActive = ThemeValues.color(0xFF1A237EL);
    public static final androidx.compose.ui.graphics.Color bubbleTint = ThemeValues.color(0xFF1A237EL);
    public static final androidx.compose.ui.graphics.Color loadingContent = ThemeValues.color(0xFF1A237EL);
    /**
     * Six names, accent through streak, share this one value.
     */
    public static final androidx.compose.ui.graphics.Color accent = ThemeValues.color(0xFFFF8F00L);
    public static final androidx.compose.ui.graphics.Color Accent = ThemeValues.color(0xFFFF8F00L);
    public static final androidx.compose.ui.graphics.Color secondaryAccent = ThemeValues.color(0xFFFF8F00L);
    public static final androidx.compose.ui.graphics.Color highlight = ThemeValues.color(0xFFFF8F00L);
    public static final androidx.compose.ui.graphics.Color star = ThemeValues.color(0xFFFF8F00L);
    public static final androidx.compose.ui.graphics.Color streak = ThemeValues.color(0xFFFF8F00L);
    /**
     * Eight names, Dark through mainCardBackground, share this value; getTextColor returns Dark
     * itself.
     */
    public static final androidx.compose.ui.graphics.Color Dark = ThemeValues.color(0xFF212121L);
    public static final androidx.compose.ui.graphics.Color dark = ThemeValues.color(0xFF212121L);
    public static final androidx.compose.ui.graphics.Color DarkColor = ThemeValues.color(0xFF212121L);
    public static final androidx.compose.ui.graphics.Color textPrimary = ThemeValues.color(0xFF212121L);
    public static final androidx.compose.ui.graphics.Color contentColor = ThemeValues.color(0xFF212121L);
    public static final androidx.compose.ui.graphics.Color axisLabel = ThemeValues.color(0xFF212121L);
    public static final androidx.compose.ui.graphics.Color iconTint = ThemeValues.color(0xFF212121L);
    public static final androidx.compose.ui.graphics.Color mainCardBackground = ThemeValues.color(0xFF212121L);
    /**
     * secondary and archiveBanner share one value, distinct from the muted value below.
     */
    public static final androidx.compose.ui.graphics.Color secondary = ThemeValues.color(0xFF757575L);
    public static final androidx.compose.ui.graphics.Color archiveBanner = ThemeValues.color(0xFF757575L);
    /**
     * Six names, Muted through hiddenStats, share one value.
     */
    public static final androidx.compose.ui.graphics.Color Muted = ThemeValues.color(0xFF9E9E9EL);
    public static final androidx.compose.ui.graphics.Color muted = ThemeValues.color(0xFF9E9E9EL);
    public static final androidx.compose.ui.graphics.Color placeholder = ThemeValues.color(0xFF9E9E9EL);
    public static final androidx.compose.ui.graphics.Color iconInactive = ThemeValues.color(0xFF9E9E9EL);
    public static final androidx.compose.ui.graphics.Color tickInactive = ThemeValues.color(0xFF9E9E9EL);
    public static final androidx.compose.ui.graphics.Color hiddenStats = ThemeValues.color(0xFF9E9E9EL);
    /**
     * The three disabled-state names share one value.
     */
    public static final androidx.compose.ui.graphics.Color disabled = ThemeValues.color(0xFFBDBDBDL);
    public static final androidx.compose.ui.graphics.Color disabledButton = ThemeValues.color(0xFFBDBDBDL);
    public static final androidx.compose.ui.graphics.Color outline = ThemeValues.color(0xFFBDBDBDL);
    /**
     * Eight names, divider through shimmer, share one value.
     */
    public static final androidx.compose.ui.graphics.Color divider = ThemeValues.color(0xFFE0E0E0L);
    public static final androidx.compose.ui.graphics.Color Divider = ThemeValues.color(0xFFE0E0E0L);
    public static final androidx.compose.ui.graphics.Color separator = ThemeValues.color(0xFFE0E0E0L);
    public static final androidx.compose.ui.graphics.Color border = ThemeValues.color(0xFFE0E0E0L);
    public static final androidx.compose.ui.graphics.Color gridLine = ThemeValues.color(0xFFE0E0E0L);
    public static final androidx.compose.ui.graphics.Color progressTrack = ThemeValues.color(0xFFE0E0E0L);
    public static final androidx.compose.ui.graphics.Color Track = ThemeValues.color(0xFFE0E0E0L);
    public static final androidx.compose.ui.graphics.Color shimmer = ThemeValues.color(0xFFE0E0E0L);
    /**
     * Six names, background through LightColor, share one value.
     */
    public static final androidx.compose.ui.graphics.Color background = ThemeValues.color(0xFFFFFFFFL);
    public static final androidx.compose.ui.graphics.Color screenBackground = ThemeValues.color(0xFFFFFFFFL);
    public static final androidx.compose.ui.graphics.Color Surface = ThemeValues.color(0xFFFFFFFFL);
    public static final androidx.compose.ui.graphics.Color sheetBackground = ThemeValues.color(0xFFFFFFFFL);
    public static final androidx.compose.ui.graphics.Color biblioBackground = ThemeValues.color(0xFFFFFFFFL);
    public static final androidx.compose.ui.graphics.Color LightColor = ThemeValues.color(0xFFFFFFFFL);
    /**
     * Four names, biblioSecondBackground through actionBackground, share one value.
     */
    public static final androidx.compose.ui.graphics.Color biblioSecondBackground = ThemeValues.color(0xFFF5F5F5L);
    public static final androidx.compose.ui.graphics.Color statBackground = ThemeValues.color(0xFFF5F5F5L);
    public static final androidx.compose.ui.graphics.Color loadingBackground = ThemeValues.color(0xFFF5F5F5L);
    public static final androidx.compose.ui.graphics.Color actionBackground = ThemeValues.color(0xFFF5F5F5L);
    /**
     * Only this name uses this value in the class.
     */
    public static final androidx.compose.ui.graphics.Color highlightedStatBackground = ThemeValues.color(0xFFFFF3E0L);
    /**
     * Warning and warning are two separate fields that differ only in case and hold the same
     * value.
     */
    public static final androidx.compose.ui.graphics.Color Warning = ThemeValues.color(0xFFE65100L);
    public static final androidx.compose.ui.graphics.Color warning = ThemeValues.color(0xFFE65100L);
    /**
     * Error and backdrop each hold a value that no other field here uses.
     */
    public static final androidx.compose.ui.graphics.Color Error = ThemeValues.color(0xFFD32F2FL);
    public static final androidx.compose.ui.graphics.Color backdrop = ThemeValues.color(0xFF000000L);

    /** The text colour of this colour set (what LocalAppColors provides): the dark text colour. */
    public androidx.compose.ui.graphics.Color getTextColor() {
        // An instance method on an abstract class, so it needs an object of a subclass; it returns
        // the stored Dark object, not a fresh Color.
        return Dark;
    }
}
