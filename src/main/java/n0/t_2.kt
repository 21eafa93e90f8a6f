// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package n0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** R8 name of androidx.compose.foundation.layout.ColumnKt. */
object t_2 {
    /** ColumnKt.columnMeasurePolicy(Arrangement.Vertical, Alignment.Horizontal, Composer, int); R8 dropped the changed int. */
    @Suppress("UNCHECKED_CAST")
    fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        (policy as (Arrangement.Vertical, Alignment.Horizontal, Composer, Int) -> MeasurePolicy)(verticalArrangement, horizontalAlignment, composer, 0)

    private val policy: @Composable (Arrangement.Vertical, Alignment.Horizontal) -> MeasurePolicy =
        { verticalArrangement, horizontalAlignment -> columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}
