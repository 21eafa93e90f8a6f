package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a single ComposableLambda that wraps the list item content.
 */
public abstract class FadeSpec {
    public static final ComposableLambda item;

    static {
        item = ComposableLambdaKt.composableLambdaInstance(-2127393162, false, MenuItemContent.listItem);
    }
}
