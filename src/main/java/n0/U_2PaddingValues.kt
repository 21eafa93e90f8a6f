// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
package n0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** R8 name of PaddingKt.PaddingValues-a9UjIt4(float, float, float, float) (PaddingValuesImpl). */
fun U_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

fun U_2(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)
