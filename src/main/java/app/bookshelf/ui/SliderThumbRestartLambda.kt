@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Library internals that R8 merged into SectionContentComposable as its kind 2: the restart lambda of
 * Material's private SliderKt.SliderThumb (offset, interaction source, colours, enabled, thumb size).
 * The real library runs its own; kept apart so the app's kinds compile, this file stays out of the build.
 */
class SliderThumbRestartLambda(
    private val spacing: Float,
    private val states: MutableInteractionSource,
    private val lambda: y0.v0_2,
    private val isPhone: Boolean,
    private val elevation: Float,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val changedFlags = updateChangedFlags(flags or 1)
        y0.r2_2.b(spacing, states as MutableInteractionSource, lambda as y0.v0_2, isPhone, elevation, composer, changedFlags)
    }
}
