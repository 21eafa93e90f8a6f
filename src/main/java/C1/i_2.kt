@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.unit: the first commit's calls stay as written.

package C1

import androidx.compose.ui.unit.IntOffset

/** IntOffset: a = packedValue. */
val IntOffset.a: Long get() = packedValue
