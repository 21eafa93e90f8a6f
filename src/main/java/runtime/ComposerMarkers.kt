package runtime

import androidx.compose.runtime.Composer

/** Composer.Empty, the marker of a slot that holds no remembered value yet. */
object ComposerMarkers {
    @JvmStatic
    val empty: Any get() = Composer.Empty

    @JvmStatic
    val EMPTY: Any get() = Composer.Empty
}
