/*
 * Builds two untracked composable lambdas once, at class load, around the body content of
 * ReaderContentLambda3, so every caller shares the same two instances.
 */
package app.reader.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BodyTextStyles {

    public static final ComposableLambda first;
    public static final ComposableLambda second;

    static {
        first = ComposableLambdaKt.composableLambdaInstance(1285548662, false, ReaderContentLambda3.bodyFirst);
        second = ComposableLambdaKt.composableLambdaInstance(-1745603231, false, ReaderContentLambda3.bodySecond);
    }
}
