/*
 * Creates one static composable lambda at class load. It wraps ContentItemLambda's large spacer
 * under a fixed key, with false as the second argument.
 */
package app.library.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TertiaryMotionSpecs {

    public static final ComposableLambda spec;

    static {
        Object itemSpacerLarge = ContentItemLambda.INSTANCE.getITEM_SPACER_LARGE();
        spec = ComposableLambdaKt.composableLambdaInstance(-899850440, false, itemSpacerLarge);
    }
}
