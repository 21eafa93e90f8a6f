/*
 * Float and point helpers: clamping, linear interpolation, point addition, and a modulus that
 * rounds down.
 */
package animation.utils;

import android.graphics.PointF;

public abstract class MathUtils {
    public static final PointF ZERO_POINT = new PointF();

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * A fraction of 0 gives startValue and 1 gives endValue; fractions outside 0..1 extrapolate
     * past the ends.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return (endValue - startValue) * fraction + startValue;
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    /**
     * Positive always. 5 % 3 == 2, -7 % 2 == 1, (5 * 5 + 3 + 5 * 10) % 5 == 3
     */
    public static int floorMod(float x, float y) {
        // Both arguments are truncated toward zero first, so 5.9 and 3 are handled as 5 and 3; a y
        // with magnitude below 1 becomes 0 and the division throws ArithmeticException.
        final int xInt = (int) x;
        final int yInt = (int) y;
        int quotient = xInt / yInt;
        boolean sameSign = (xInt ^ yInt) >= 0;
        // For x -7 and y 2: quotient -3, remainder -1, signs differ, so quotient -4 is used and
        // the result is -7 + 8 = 1.
        int remainder = xInt % yInt;
        // Round the quotient down instead of toward zero.
        return xInt - yInt * (!sameSign && remainder != 0 ? quotient - 1 : quotient);
    }
}
