/*
 * Creates three untracked composable lambdas once, at class load, each wrapping one chapter block
 * from ReaderContentLambda3 under its own fixed key. Every reader of these fields gets the same
 * three instances.
 */
package app.reader.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChapterTextStyles {

    public static final ComposableLambda first;
    public static final ComposableLambda second;
    public static final ComposableLambda third;

    static {
        first = ComposableLambdaKt.composableLambdaInstance(-675970378, false, ReaderContentLambda3.chapterFirst);
        second = ComposableLambdaKt.composableLambdaInstance(1138121744, false, ReaderContentLambda3.chapterSecond);
        third = ComposableLambdaKt.composableLambdaInstance(-1857542573, false, ReaderContentLambda3.chapterThird);
    }
}
