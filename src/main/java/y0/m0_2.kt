// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/** ContentColorKt: `a` is LocalContentColor. */
object m0_2 {
    @JvmStatic
    val a: ProvidableCompositionLocal<Color> get() = LocalContentColor
}
