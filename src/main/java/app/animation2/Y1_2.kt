@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

import androidx.compose.material.LocalShapes
import androidx.compose.material.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal

/** ShapesKt: `a` is LocalShapes (MaterialTheme.shapes). */
object Y1_2 {
    @JvmStatic
    val a: ProvidableCompositionLocal<Shapes> get() = LocalShapes
}
