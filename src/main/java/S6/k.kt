@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.unit (IntSizeKt): the first commit's calls stay as written.

package S6

import androidx.compose.ui.unit.IntSize

/** Merged statics (the library one; the app members merged here are not settled): w = IntSize(width, height) as its packed long. */
object k {
    @JvmStatic fun w(width: Int, height: Int): Long = IntSize(width, height).packedValue
}
