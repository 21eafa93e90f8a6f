/*
 * Creates two static composable lambdas at class load. They wrap ContentItemLambda's icon-text
 * item and its small spacer, each under a fixed key.
 */
package app.library.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SecondaryMotionSpecs {

    public static final ComposableLambda shortSpec;

    public static final ComposableLambda longSpec;

    static {
        Object itemIconText = ContentItemLambda.INSTANCE.getITEM_ICON_TEXT();
        shortSpec = ComposableLambdaKt.composableLambdaInstance(-660700998, false, itemIconText);

        longSpec = ComposableLambdaKt.composableLambdaInstance(-363466141, false, ContentItemLambda.INSTANCE.getITEM_SPACER_SMALL());
    }
}
