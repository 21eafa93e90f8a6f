@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

/** The material3 color scheme local (LocalColorScheme) that compiled code consumes. */
object ColorSchemes {
    @JvmStatic
    val localColorScheme: ProvidableCompositionLocal<ColorScheme> get() = LocalColorScheme

    @JvmStatic
    val LOCAL: ProvidableCompositionLocal<ColorScheme> get() = LocalColorScheme
}
