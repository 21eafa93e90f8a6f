package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a single ComposableLambda that wraps the Slot11 content.
 */
public abstract class FlipSpec {
    public static final ComposableLambda item;

    static {
        item = ComposableLambdaKt.composableLambdaInstance(-110991810, false, ShelfSlotLambda.schemeTintAltIcon);
    }
}
