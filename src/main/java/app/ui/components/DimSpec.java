package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a single ComposableLambda that wraps the dropdown item content.
 */
public abstract class DimSpec {
    public static final ComposableLambda item;

    static {
        item = ComposableLambdaKt.composableLambdaInstance(49066555, false, MenuItemContent.dropdownItem);
    }
}
