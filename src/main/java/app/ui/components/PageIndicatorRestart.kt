/*
 * Replays the page indicator call with the current and total values and the modifier captured when
 * it was first made.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import indicators.PageIndicator
import kotlin.jvm.internal.Lambda

/** Recomposes the page indicator with the captured arguments. */
class PageIndicatorRestart(
    val current: Int,
    val total: Int,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Forces the replay through the low bit; defaultFlags passes through unchanged.
        val flags = updateChangedFlags(changedFlags or 1)
        PageIndicator(current, total, modifier, composer, flags, defaultFlags)
    }
}
