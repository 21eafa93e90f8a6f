/*
 * Provides a RoundedCornerShape with all four corners at zero, giving square corners; one
 * CornerSize instance serves every corner.
 */
package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;

public abstract class InsetsDefaults {
    public static final RoundedCornerShape defaultInsets;

    static {
        final CornerSize zero = CornerSizeKt.CornerSize(0);
        defaultInsets = new RoundedCornerShape(zero, zero, zero, zero);
    }
}
