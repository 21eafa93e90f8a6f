package app.groupstats;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShapeTokens {
    public static final ComposableLambda roundedToken;

    static {
        LazyItemContent lazyItemContent = LazyItemContent.itemVariant0;
        // Only roundedToken is stored. It is created once at class load and then shared.
        roundedToken = ComposableLambdaKt.composableLambdaInstance(-2089381647, false, lazyItemContent);
        LazyItemContent lazyItemContent2 = LazyItemContent.itemVariant1;
        ComposableLambdaKt.composableLambdaInstance(1563111716, false, lazyItemContent2);
        LazyItemContent lazyItemContent3 = LazyItemContent.itemVariant2;
        ComposableLambdaKt.composableLambdaInstance(276455053, false, lazyItemContent3);
    }
}
