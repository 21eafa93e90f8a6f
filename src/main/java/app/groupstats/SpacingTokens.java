/*
 * Creates three spacing composable lambdas (small, medium and large) at class load, each from its
 * own AttributeKey content block with tracking off, so readers always get the same instances.
 */
package app.groupstats;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SpacingTokens {
    public static final ComposableLambda largeSpacing;
    public static final ComposableLambda mediumSpacing;
    public static final ComposableLambda smallSpacing;

    static {
        AttributeKey smallContent = AttributeKey.smallSpacingContent;
        smallSpacing = ComposableLambdaKt.composableLambdaInstance(-1786237411, false, smallContent);
        mediumSpacing = ComposableLambdaKt.composableLambdaInstance(20194267, false, AttributeKey.mediumSpacingContent);
        largeSpacing = ComposableLambdaKt.composableLambdaInstance(923410106, false, AttributeKey.largeSpacingContent);
    }
}
