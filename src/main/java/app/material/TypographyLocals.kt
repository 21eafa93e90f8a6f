@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.material

import androidx.compose.material.LocalTypography
import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

/** The Material typography composition local, under the names hand-written compiled Compose reads. */
object TypographyLocals {
    @JvmField val localTypography: ProvidableCompositionLocal<Typography> = LocalTypography
    @JvmField val LOCAL_TYPOGRAPHY: ProvidableCompositionLocal<Typography> = LocalTypography
}
