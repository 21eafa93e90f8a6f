/*
 * Gives plain static callers a Column measure policy built from a vertical arrangement and a
 * horizontal alignment. Each form wraps foundation's columnMeasurePolicy in a @Composable lambda
 * and calls it as a function of a Composer and an Int, so the policy is built inside the caller's
 * composition. Every three-argument name ends in one method that passes 0 as the changed value,
 * while the four-argument form passes the caller's value through. The file-level suppression
 * allows references to foundation declarations outside its public API.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** The remembered measure policy of a Column, for hand-written compiled Compose. */
object ColumnPolicies {
    @JvmStatic
    fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer): MeasurePolicy {
        // The lambda captures both arguments; the policy is built only when the lambda is invoked
        // below, not when it is created.
        val policy: @Composable () -> MeasurePolicy = {
            androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment)
        }
        // A @Composable () lambda is invoked here as a function of (Composer, Int), so a caller
        // without a composable context can supply the Composer directly.
        @Suppress("UNCHECKED_CAST")
        return (policy as (Composer, Int) -> MeasurePolicy).invoke(composer, 0)
    }

    /**
     * columnPolicy, rememberColumnPolicy and measurePolicy are plain aliases of the method above;
     * rememberColumnPolicy adds no remember call of its own despite its name.
     */
    @JvmStatic
    fun columnPolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer) =
        columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)

    @JvmStatic
    fun rememberColumnPolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer) =
        columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)

    @JvmStatic
    fun measurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer) =
        columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)

    /** The compiled call form ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed). */
    @JvmStatic
    fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy {
        val policy: @Composable () -> MeasurePolicy = {
            androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment)
        }
        // Unlike the three-argument form, which always passes 0, the caller's changed value goes
        // through as given.
        @Suppress("UNCHECKED_CAST")
        return (policy as (Composer, Int) -> MeasurePolicy).invoke(composer, changed)
    }
}
