/*
 * Creates one untracked composable lambda at class load around ReaderContentLambda3.label, shared
 * by every caller.
 */
package app.reader.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LabelTextStyles {

    public static final ComposableLambda content;

    static {
        content = ComposableLambdaKt.composableLambdaInstance(516827823, false, ReaderContentLambda3.label);
    }
}
