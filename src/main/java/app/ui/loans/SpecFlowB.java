/*
 * Holds one shared composable lambda that wraps LazyItemContent.sectionSpacer under a fixed key,
 * with tracking turned off.
 */
package app.ui.loans;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SpecFlowB {
    public static final ComposableLambda spec = ComposableLambdaKt.composableLambdaInstance(1263839088, false, LazyItemContent.sectionSpacer);
}
