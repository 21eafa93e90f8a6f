@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.runtime.ProvidableCompositionLocal

/** ColorsKt: `a` is LocalColors (MaterialTheme.colors). */
object g0_2 {
    @JvmStatic
    val a: ProvidableCompositionLocal<Colors> get() = LocalColors
}
