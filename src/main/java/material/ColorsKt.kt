@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package material

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.material.Colors

/** Members of androidx.compose.material.ColorsKt (a file facade Kotlin can't name) that compiled code reads. */
object ColorsKt {
    @JvmStatic
    val LocalColors: ProvidableCompositionLocal<Colors> get() = androidx.compose.material.LocalColors
}
