@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.material.LocalTypography
import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

/** TypographyKt: `b` is LocalTypography (MaterialTheme.typography). */
object v3_2 {
    @JvmStatic
    val b: ProvidableCompositionLocal<Typography> get() = LocalTypography
}
