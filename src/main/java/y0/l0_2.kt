// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.ProvidableCompositionLocal

/** ContentAlphaKt: `a` is LocalContentAlpha. */
object l0_2 {
    @JvmStatic
    val a: ProvidableCompositionLocal<Float> get() = LocalContentAlpha
}
