@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package material

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.material.Shapes

/** Members of androidx.compose.material.ShapesKt (a file facade Kotlin can't name) that compiled code reads. */
object ShapesKt {
    @JvmStatic
    val LocalShapes: ProvidableCompositionLocal<Shapes> get() = androidx.compose.material.LocalShapes
}
