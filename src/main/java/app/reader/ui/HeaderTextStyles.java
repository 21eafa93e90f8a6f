/*
 * Creates two untracked composable lambdas once, at class load, around the header content of
 * ReaderContentLambda3, so every reader of these fields shares the same instances.
 */
package app.reader.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HeaderTextStyles {

    public static final ComposableLambda first;
    public static final ComposableLambda second;

    static {
        first = ComposableLambdaKt.composableLambdaInstance(-6572045, false, ReaderContentLambda3.headerFirst);
        second = ComposableLambdaKt.composableLambdaInstance(-319441086, false, ReaderContentLambda3.headerSecond);
    }
}
