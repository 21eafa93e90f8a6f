/*
 * Builds roundedToken once at class load from LazyItemContent.itemVariant0. The same initializer
 * also wraps itemVariant1 and itemVariant2 as composable lambdas.
 */
package app.groupstats;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShapeTokens {
    public static final ComposableLambda roundedToken;

    static {
        LazyItemContent lazyItemContent = LazyItemContent.itemVariant0;
        roundedToken = ComposableLambdaKt.composableLambdaInstance(-2089381647, false, lazyItemContent);
        ComposableLambdaKt.composableLambdaInstance(1563111716, false, LazyItemContent.itemVariant1);
        ComposableLambdaKt.composableLambdaInstance(276455053, false, LazyItemContent.itemVariant2);
    }
}
