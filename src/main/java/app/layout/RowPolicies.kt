/*
 * Gives plain static callers a Row measure policy built from a horizontal arrangement and a
 * vertical alignment. Both forms wrap foundation's rowMeasurePolicy in a @Composable lambda and
 * call it as a function of a Composer and an Int inside the caller's composition; the
 * three-argument form passes 0 as the changed value, the four-argument form passes the caller's
 * value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** The remembered measure policy of a Row, for hand-written compiled Compose. */
object RowPolicies {
    @JvmStatic
    fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer): MeasurePolicy {
        // The captured arguments are used only when the lambda runs on the next call, not when it
        // is created.
        val policy: @Composable () -> MeasurePolicy = {
            androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment)
        }
        @Suppress("UNCHECKED_CAST")
        return (policy as (Composer, Int) -> MeasurePolicy).invoke(composer, 0)
    }

    /**
     * rowPolicy is only another name for the three-argument rowMeasurePolicy above.
     */
    @JvmStatic
    fun rowPolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer) =
        rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)

    /** The compiled call form RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed). */
    @JvmStatic
    fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy {
        val policy: @Composable () -> MeasurePolicy = {
            androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment)
        }
        // The caller's changed value is forwarded unchanged, unlike the three-argument form.
        @Suppress("UNCHECKED_CAST")
        return (policy as (Composer, Int) -> MeasurePolicy).invoke(composer, changed)
    }
}
