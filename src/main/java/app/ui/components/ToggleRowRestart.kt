/*
 * Replays the toggle row call with the arguments captured when it was first made, so the Compose
 * runtime can run that scope again.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import layoutkit.ToggleRow

/** Recomposes the toggle row with the captured arguments. */
class ToggleRowRestart(
    val modifier: Modifier,
    val checked: Boolean,
    val onToggle: () -> Unit,
    val color: Long,
    val colors: RowColors,
    val disabledColors: RowColors,
    val title: String,
    val subtitle: String,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // One changed mask covers every parameter here; the low bit forces the replay, and
        // defaultFlags keeps arguments that were first left out at their defaults.
        val flags = updateChangedFlags(changedFlags or 1)
        ToggleRow(modifier, checked, onToggle, color, colors, disabledColors, title, subtitle, composer, flags, defaultFlags)
    }
}
