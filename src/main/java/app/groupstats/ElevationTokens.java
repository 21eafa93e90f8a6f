/*
 * Creates the elevation composable lambdas once at class load: low from a LazyItemContent, and
 * medium and high from AttributeKey blocks. The same initializer wraps four more LazyItemContent
 * variants in the same way.
 */
package app.groupstats;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ElevationTokens {
    public static final ComposableLambda highElevation;
    public static final ComposableLambda lowElevation;
    public static final ComposableLambda mediumElevation;

    static {
        LazyItemContent lazyItemContent = LazyItemContent.variant;
        // lowElevation takes its block from LazyItemContent.variant rather than from an
        // AttributeKey, unlike its two siblings.
        lowElevation = ComposableLambdaKt.composableLambdaInstance(717725394, false, lazyItemContent);
        mediumElevation = ComposableLambdaKt.composableLambdaInstance(-11900138, false, AttributeKey.mediumElevationContent);
        highElevation = ComposableLambdaKt.composableLambdaInstance(1330169645, false, AttributeKey.highElevationContent);
        ComposableLambdaKt.composableLambdaInstance(-1365452052, false, LazyItemContent.itemVariant10);
        ComposableLambdaKt.composableLambdaInstance(-714220445, false, LazyItemContent.itemVariant11);
        ComposableLambdaKt.composableLambdaInstance(292702244, false, LazyItemContent.itemVariant12);
        ComposableLambdaKt.composableLambdaInstance(-1720348986, false, LazyItemContent.itemVariant9);
    }
}
