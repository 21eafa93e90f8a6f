@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.unit: the first commit's calls stay as written.

package C1

import androidx.compose.ui.unit.Constraints

/** Constraints: a = value; companion h(value) = getMaxWidth-impl. */
val Constraints.a: Long get() = value
fun Constraints.Companion.h(value: Long): Int = Constraints(value).maxWidth
