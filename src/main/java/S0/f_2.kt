@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.geometry: the first commit's calls stay as written.

package S0

import androidx.compose.ui.geometry.Size

/** Size: a = packedValue; companion (on the raw long): b = getHeight, d = getMinDimension. */
val Size.a: Long get() = packedValue
fun Size.Companion.b(packedValue: Long): Float = Size(packedValue).height
fun Size.Companion.d(packedValue: Long): Float = Size(packedValue).minDimension
