/*
 * Creates two untracked composable lambdas once, at class load, one around
 * ReaderContentLambda3.syncIcon and one around ReaderLazyItemContent.iconItem, both shared by
 * every caller.
 */
package app.reader.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReaderIconStyles {

    public static final ComposableLambda syncIcon;
    public static final ComposableLambda lazyItem;

    static {
        syncIcon = ComposableLambdaKt.composableLambdaInstance(2105894086, false, ReaderContentLambda3.syncIcon);
        lazyItem = ComposableLambdaKt.composableLambdaInstance(2027901456, false, ReaderLazyItemContent.iconItem);
    }
}
