@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.input.pointer: the first commit's calls stay as written.

package d1

import androidx.compose.ui.input.pointer.PointerInputChange

/** androidx.compose.ui.input.pointer.PointerInputChange; b = uptimeMillis, c_2 = position (raw long), i = type (raw int). */
typealias p_2 = PointerInputChange

val PointerInputChange.b: Long get() = uptimeMillis
val PointerInputChange.c_2: Long get() = position.packedValue
