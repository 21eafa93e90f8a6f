/*
 * Wraps one of two calls that take (modifier, width, data) as a (Composer, Int) lambda. Because
 * data is typed Any, one class serves both calls, and invoke casts data to the type the chosen
 * call needs after adding 0x1 to the normalized changed mask.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.cards.BookCardLoader
import app.ui.containers.ContainerLoader

/**
 * Recomposes either the overlay host or the container, chosen by [mode].
 */
class OverlayContent(
    val modifier: Modifier,
    val width: Float,
    val data: Any,
    val changedFlags: Int,
    val defaultFlags: Int,
    val mode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        val changed = updateChangedFlags(changedFlags or 0x1)
        if (mode == 0) {
            // Mode 0 needs data to be a Color; any other type makes this cast throw
            // ClassCastException.
            BookCardLoader.overlayHost(modifier, width, data as Color, composer, changed, defaultFlags)
        } else {
            // Any nonzero mode casts data to ComposableLambda instead.
            ContainerLoader.showContainer(modifier, width, data as ComposableLambda, composer, changed, defaultFlags)
        }
    }
}
