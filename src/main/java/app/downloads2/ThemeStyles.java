/*
 * Holds two shared, untracked ComposableLambda instances, each created once at class
 * initialization with its own key, wrapping IconComposable's SECONDARY and TERTIARY values
 * respectively.
 */
package app.downloads2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ThemeStyles {
    public static final ComposableLambda headlineStyle = ComposableLambdaKt.composableLambdaInstance(0xcb50a2ed, false, IconComposable.Companion.getSECONDARY());

    public static final ComposableLambda bodyStyle = ComposableLambdaKt.composableLambdaInstance(0xeb277c16, false, IconComposable.Companion.getTERTIARY());
}
