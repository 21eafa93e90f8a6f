// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package n0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** R8 name of androidx.compose.foundation.layout.RowKt. */
object a0_2 {
    /** RowKt.rowMeasurePolicy(Arrangement.Horizontal, Alignment.Vertical, Composer, int); R8 dropped the changed int. */
    @Suppress("UNCHECKED_CAST")
    fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        (policy as (Arrangement.Horizontal, Alignment.Vertical, Composer, Int) -> MeasurePolicy)(horizontalArrangement, verticalAlignment, composer, 0)

    private val policy: @Composable (Arrangement.Horizontal, Alignment.Vertical) -> MeasurePolicy =
        { horizontalArrangement, verticalAlignment -> rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}
