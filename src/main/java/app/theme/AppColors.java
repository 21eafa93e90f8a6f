package app.theme;

import ui.graphics.BorderShape;

/**
 * Color values are computed once at class load. The literals exceed int range, so they are passed
 * as long.
 */
public abstract class AppColors {
    /**
     * Field initializers and the static block run in source order, so these two values exist
     * before the block starts.
     */
    public static final long colorBlueGrey = BorderShape.fromArgb(4279836493L);
    public static final long colorRed = BorderShape.fromArgb(4281153664L);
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
        BorderShape.fromArgb(4283916441L);
        BorderShape.fromArgb(4286679219L);
        colorBrown = BorderShape.fromArgb(4290823129L);
        colorOrange = BorderShape.fromArgb(4291312730L);
        colorAmber = BorderShape.fromArgb(4293613436L);
        BorderShape.fromArgb(4294021539L);
        BorderShape.fromArgb(4294493644L);
        BorderShape.fromArgb(4293638656L);
        colorYellow = BorderShape.fromArgb(4294821423L);
        colorLime = BorderShape.fromArgb(4294823272L);
        BorderShape.fromArgb(4293912010L);
        colorGreen = BorderShape.fromArgb(4280952098L);
        BorderShape.fromArgb(4283056704L);
        colorTeal = BorderShape.fromArgb(4285491045L);
        colorCyan = BorderShape.fromArgb(4291347908L);
        colorIndigo = BorderShape.fromArgb(4294440695L);
        colorPurple = BorderShape.fromArgb(4292600803L);
        colorPink = BorderShape.fromArgb(4282562920L);
        colorDeepBlue = BorderShape.fromArgb(4283114275L);
        colorSand = BorderShape.fromArgb(4289025315L);
        colorCoral = BorderShape.fromArgb(4291022335L);
        colorSage = BorderShape.fromArgb(4285558896L);
        colorRose = BorderShape.fromArgb(4291284429L);
        colorMint = BorderShape.fromArgb(4293981685L);
        colorNavy = BorderShape.fromArgb(4280981610L);
        BorderShape.fromArgb(4294814511L);
        colorSilver = BorderShape.fromArgb(4289734439L);
    }

    /**
     * Returns the value fixed at class load. Repeated calls return the same value.
     */
    public static final long getColorBlueGrey() {
        return colorBlueGrey;
    }
}
