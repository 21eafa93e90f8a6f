package runtime

import androidx.compose.runtime.Composer

/** Composer constants under the names the settings routes use. */
object ComposerValues {
    /** The marker of a slot that was never written (Composer.Empty). */
    @JvmField
    val EMPTY: Any = Composer.Empty
}
