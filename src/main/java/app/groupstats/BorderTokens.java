/*
 * Builds three composable lambdas (thin, medium and thick) once at class load. Each wraps a
 * different AttributeKey content block, and callers read the ready fields without anything being
 * rebuilt.
 */
package app.groupstats;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BorderTokens {
    public static final ComposableLambda mediumBorder;
    public static final ComposableLambda thickBorder;
    public static final ComposableLambda thinBorder;

    static {
        AttributeKey attributeKey = AttributeKey.thinBorderContent;
        // The false argument is the tracked flag, and it is left off for every token here.
        thinBorder = ComposableLambdaKt.composableLambdaInstance(1415483907, false, attributeKey);
        mediumBorder = ComposableLambdaKt.composableLambdaInstance(1314045359, false, AttributeKey.mediumBorderContent);
        thickBorder = ComposableLambdaKt.composableLambdaInstance(1531629145, false, AttributeKey.thickBorderContent);
    }
}
