/*
 * Holds one shared, untracked composable lambda that wraps LazyItemContent.smallSpacer under a
 * fixed key.
 */
package app.ui.loans;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SpecFlowC {
    public static final ComposableLambda spec = ComposableLambdaKt.composableLambdaInstance(909587215, false, LazyItemContent.smallSpacer);
}
