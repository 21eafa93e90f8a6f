/*
 * Provides two composable lambdas, smallIcon and largeIcon, each built once at class load from its
 * own AttributeKey content block with tracking off.
 */
package app.groupstats;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IconTokens {
    public static final ComposableLambda largeIcon;
    public static final ComposableLambda smallIcon;

    static {
        AttributeKey attributeKey = AttributeKey.smallIconContent;
        smallIcon = ComposableLambdaKt.composableLambdaInstance(1019180724, false, attributeKey);
        largeIcon = ComposableLambdaKt.composableLambdaInstance(-1446158376, false, AttributeKey.largeIconContent);
    }
}
