/*
 * Creates three untracked composable lambdas once, at class load, each around a toolbar block of
 * ReaderContentLambda3 under its own fixed key. Every caller of these fields shares the same three
 * instances.
 */
package app.reader.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ToolbarTextStyles {

    public static final ComposableLambda first;
    public static final ComposableLambda second;
    public static final ComposableLambda third;

    static {
        first = ComposableLambdaKt.composableLambdaInstance(1126073384, false, ReaderContentLambda3.toolbarFirst);
        second = ComposableLambdaKt.composableLambdaInstance(-1304342689, false, ReaderContentLambda3.toolbarSecond);
        third = ComposableLambdaKt.composableLambdaInstance(1391012512, false, ReaderContentLambda3.toolbarThird);
    }
}
