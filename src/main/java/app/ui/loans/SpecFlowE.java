/*
 * Holds one shared, untracked composable lambda that wraps LazyItemContent.trailingSpacer under a
 * fixed key.
 */
package app.ui.loans;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SpecFlowE {
    public static final ComposableLambda spec = ComposableLambdaKt.composableLambdaInstance(-293325373, false, LazyItemContent.trailingSpacer);
}
