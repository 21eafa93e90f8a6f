/*
 * Immutable pair of packed Compose color longs for a background. Equality compares both colors,
 * and the hash is 31 times the default color's Long hash plus the secondary color's.
 */
package app.library3;

public final class ThemeBackgroundColors {
    public final long defaultColor;
    public final long secondaryColor;

    public ThemeBackgroundColors(long defaultColor, long secondaryColor) {
        this.defaultColor = defaultColor;
        this.secondaryColor = secondaryColor;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ThemeBackgroundColors)) {
            return false;
        }
        long defaultColor2 = this.defaultColor;
        long color2 = ((ThemeBackgroundColors)object).defaultColor;
        if (defaultColor2 != color2) {
            return false;
        }
        if (this.secondaryColor != ((ThemeBackgroundColors)object).secondaryColor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together with XOR. A default hashing to 1
        // and a secondary hashing to 2 give 1 * 31 + 2 = 33.
        return (Long.hashCode(this.defaultColor) * 31 + Long.hashCode(this.secondaryColor));
    }

    @Override
    public final String toString() {
        // Each long is passed through T0.S_2Kt.i before concatenation, and the printed label is
        // ThemeBackground, not the class name.
        return "ThemeBackground(defaultColor=" + T0.S_2Kt.i(androidx.compose.ui.graphics.Color.Companion, this.defaultColor) + ", secondaryColor=" + T0.S_2Kt.i(androidx.compose.ui.graphics.Color.Companion, this.secondaryColor) + ")";
    }

    /** The secondary background color (backgroundSecondary to Kotlin callers). */
    public final long getBackgroundSecondary() {
        return secondaryColor;
    }
}
