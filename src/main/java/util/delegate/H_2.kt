// Settles R8-renamed names of androidx.compose.ui.layout: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package util.delegate

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/** Measurable.measure-BRTryo0(long): the constraints come packed. */
fun Measurable.q(constraints: Long): Placeable = measure(Constraints(constraints))
