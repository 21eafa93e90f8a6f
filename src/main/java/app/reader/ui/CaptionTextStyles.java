/*
 * Creates one untracked composable lambda at class load around ReaderContentLambda3.caption,
 * shared by every caller.
 */
package app.reader.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CaptionTextStyles {

    public static final ComposableLambda content;

    static {
        content = ComposableLambdaKt.composableLambdaInstance(-526730273, false, ReaderContentLambda3.caption);
    }
}
