/*
 * Holds one composable lambda, primaryToken, created once at class load from
 * AttributeKey.primaryContent with tracking off.
 */
package app.groupstats;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ColorTokens {
    public static final ComposableLambda primaryToken;

    static {
        AttributeKey attributeKey = AttributeKey.primaryContent;
        primaryToken = ComposableLambdaKt.composableLambdaInstance(-1222649107, false, attributeKey);
    }
}
