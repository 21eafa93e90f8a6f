package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Color values are computed once at class load. The literals exceed int range, so they are passed
 * as long.
 */
public abstract class AppColors {
    /**
     * Field initializers and the static block run in source order, so these two values exist
     * before the block starts.
     */
    public static final long colorBlueGrey = ColorKt.Color(4279836493L);
    public static final long colorRed = ColorKt.Color(4281153664L);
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

    static {
        // Results not assigned to a field are computed and then discarded.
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
        colorSilver = ColorKt.Color(4289734439L);
    }

    /**
     * Returns the value fixed at class load. Repeated calls return the same value.
     */
    public static final long getColorBlueGrey() {
        return colorBlueGrey;
    }
}
