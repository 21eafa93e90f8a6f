package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a single ComposableLambda that wraps the Slot10 content.
 */
public abstract class WobbleSpec {
    public static final ComposableLambda item;

    static {
        item = ComposableLambdaKt.composableLambdaInstance(-1174164220, false, ShelfSlotLambda.colorTintIconB);
    }
}
