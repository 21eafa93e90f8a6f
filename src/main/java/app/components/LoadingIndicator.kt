package app.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.invokeComposable

/** The spinner as the scanner screen calls it from compiled Compose. */
object LoadingIndicator {
    /**
     * An indeterminate spinner of [size] dp in [color] (raw colour bits) placed by [modifier]; the two
     * leading floats and [changed] are the compiled call's unused defaults and flags.
     */
    fun spinner(strokeWidth: Float, padding: Float, changed: Int, size: Int, color: Long, composer: Composer, modifier: Modifier) =
        invokeComposable(composer, 0) { app.ui.components.LoadingIndicator(size, Color(color.toULong()), modifier) }
}
