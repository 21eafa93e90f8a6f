/*
 * Creates one static composable lambda at class load. It wraps TextContentLambda's icon content
 * under a fixed key, with false as its second argument.
 */
package app.library.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HeaderMotionSpecs {

    public static final ComposableLambda spec;

    static {
        Object iconContent = TextContentLambda.INSTANCE.getICON_CONTENT();
        spec = ComposableLambdaKt.composableLambdaInstance(1581834418, false, iconContent);
    }
}
