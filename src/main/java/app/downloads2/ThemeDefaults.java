/*
 * Holds one shared, untracked ComposableLambda, created once with a fixed key, that wraps the
 * PRIMARY value from IconComposable's companion.
 */
package app.downloads2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ThemeDefaults {
    public static final ComposableLambda defaultStyle = ComposableLambdaKt.composableLambdaInstance(0x77fabbc2, false, IconComposable.Companion.getPRIMARY());
}
