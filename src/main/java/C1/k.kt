@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.unit: the first commit's calls stay as written.

package C1

import androidx.compose.ui.unit.IntSize

/** IntSize: IntSize(packed) = box-impl(long), a = packedValue. */
operator fun IntSize.Companion.invoke(packedValue: Long): IntSize = IntSize((packedValue shr 32).toInt(), packedValue.toInt())
val IntSize.a: Long get() = packedValue
