package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a single ComposableLambda that wraps the Slot9 content.
 */
public abstract class ShakeSpec {
    public static final ComposableLambda item;

    static {
        item = ComposableLambdaKt.composableLambdaInstance(984831852, false, ShelfSlotLambda.appTintIconB);
    }
}
