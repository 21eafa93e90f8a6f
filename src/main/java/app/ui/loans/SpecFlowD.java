/*
 * Holds one shared, untracked composable lambda that wraps LazyItemContent.loadingRow under a
 * fixed key.
 */
package app.ui.loans;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SpecFlowD {
    public static final ComposableLambda spec = ComposableLambdaKt.composableLambdaInstance(-2077564075, false, LazyItemContent.loadingRow);
}
