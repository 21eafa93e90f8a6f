/*
 * Calls addAnchor with a size, color, timer state and state callback captured when the object is
 * built. The flags are also captured at construction and do not come from the caller.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import app.ui.compose.addAnchor
import timer.TimerState as EvmeRiaStatus

class ProgressCanvasContent(
    private val size: Float,
    private val color: Color,
    private val state: EvmeRiaStatus,
    private val content: (EvmeRiaStatus) -> Unit,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The caller's changed argument is discarded. addAnchor always receives the captured flags
     * with bit 1 forced on, passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, unused: Int) {
        val changed = updateChangedFlags(flags or 1)
        addAnchor(size, color, state, content, composer, changed)
    }
}
