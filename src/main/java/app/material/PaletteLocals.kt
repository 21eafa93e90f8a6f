@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.material

import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.runtime.ProvidableCompositionLocal

/** The Material colors composition local, under the name hand-written compiled Compose reads. */
object PaletteLocals {
    @JvmField val LOCAL_PALETTE: ProvidableCompositionLocal<Colors> = LocalColors
}
