/*
 * Creates two static composable lambdas at class load. The first wraps ContentItemLambda's item
 * title and the second its item progress, each under its own fixed key.
 */
package app.library.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PrimaryMotionSpecs {

    public static final ComposableLambda shortSpec;

    public static final ComposableLambda longSpec;

    static {
        Object itemTitle = ContentItemLambda.INSTANCE.getITEM_TITLE();
        shortSpec = ComposableLambdaKt.composableLambdaInstance(1065742272, false, itemTitle);

        longSpec = ComposableLambdaKt.composableLambdaInstance(863608809, false, ContentItemLambda.INSTANCE.getITEM_PROGRESS());
    }
}
